/*
 * Click listener holding one JSON entry; a click opens its title_url in the details screen, or an
 * empty string when title_url is missing.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class TitleUrlClickListener implements View.OnClickListener {
	
	final SubscribeActivity activity;
	private final JSONObject item;
	
	TitleUrlClickListener(SubscribeActivity activity, JSONObject item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		SubscribeActivity.callOpenDetails(activity, item.optString("title_url", ""));
	}
}
