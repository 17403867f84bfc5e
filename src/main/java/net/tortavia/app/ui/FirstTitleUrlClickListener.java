/*
 * Click listener that opens the details page for the first entry of a JSON array through
 * SubscribeActivity.callOpenDetails.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONArray;

class FirstTitleUrlClickListener implements View.OnClickListener {
	
	final SubscribeActivity activity;
	private final JSONArray items;
	
	FirstTitleUrlClickListener(SubscribeActivity activity, JSONArray items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		// A missing title_url is passed on as an empty string.
		SubscribeActivity.callOpenDetails(activity, items.optJSONObject(0).optString("title_url", ""));
	}
}
