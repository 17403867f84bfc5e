/*
 * Click listener that JiGouHandler puts on the follow button after message 101, carrying that
 * message's JSON so a click can act on its fs_id.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class CancelFollowClickListener implements View.OnClickListener {
	
	final JiGouHandler handler;
	/**
	 * JSON from the message that installed this listener; fs_id is read from it at click time, not
	 * at construction.
	 */
	private final JSONObject item;
	
	CancelFollowClickListener(JiGouHandler handler, JSONObject item)
	{
		this.handler = handler;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Unfollows the fs_id from the response stored at construction.
		SubscribeJiGouActivity.callLoadJiGou(handler.activity, item.optString("fs_id"));
	}
}
