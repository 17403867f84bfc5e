/*
 * Click listener that JiGouHandler installs after message 102; a click calls followJiGou with the
 * fs_id from that message's JSON.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class FollowClickListener implements View.OnClickListener {
	
	final JiGouHandler handler;
	private final JSONObject item;
	
	FollowClickListener(JiGouHandler handler, JSONObject item)
	{
		this.handler = handler;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		handler.activity.followJiGou(item.optString("fs_id"));
	}
}
