/*
 * Click listener that passes the stored JSON's fs_id to SubscribeJiGouActivity.followJiGou; a
 * missing fs_id arrives as an empty string.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class SubscribeClickListener implements View.OnClickListener {
	
	final SubscribeJiGouActivity activity;
	private final JSONObject item;
	
	SubscribeClickListener(SubscribeJiGouActivity activity, JSONObject item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.followJiGou(item.optString("fs_id"));
	}
}
