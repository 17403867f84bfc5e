/*
 * Click listener bound to one position of a JSON array; a click opens that entry's title_url
 * through SubscribeActivity.callOpenDetails.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONArray;

class IndexedTitleUrlClickListener implements View.OnClickListener {
	
	final SubscribeActivity activity;
	private final JSONArray items;
	/**
	 * Position in items, fixed at construction and read only when the click happens.
	 */
	private final int index;
	
	IndexedTitleUrlClickListener(SubscribeActivity activity, JSONArray items, int index)
	{
		this.activity = activity;
		this.items = items;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		SubscribeActivity.callOpenDetails(activity, items.optJSONObject(index).optString("title_url", ""));
	}
}
