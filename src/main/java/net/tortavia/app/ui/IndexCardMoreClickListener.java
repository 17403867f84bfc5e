/*
 * Opens the health detail from the card's more control, passing the card's index in
 * activity.cardList; indexOf gives -1 if the card is absent.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class IndexCardMoreClickListener implements View.OnClickListener {
	
	final IndexActivity activity;
	
	private final JSONObject data;
	
	IndexCardMoreClickListener(final IndexActivity activity, final JSONObject data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View paramView) {
		activity.openHealthDetail(activity.cardList.indexOf(data));
	}
}
