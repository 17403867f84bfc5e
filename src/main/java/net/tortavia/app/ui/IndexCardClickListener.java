/*
 * Opens the health detail for a tapped card by passing its index in activity.cardList to
 * openHealthDetail; indexOf gives -1 if absent.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class IndexCardClickListener implements View.OnClickListener {
	
	final IndexActivity activity;
	
	private final JSONObject data;
	
	IndexCardClickListener(final IndexActivity activity, final JSONObject data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View paramView) {
		activity.openHealthDetail(activity.cardList.indexOf(data));
	}
}
