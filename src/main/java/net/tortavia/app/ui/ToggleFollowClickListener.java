package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class ToggleFollowClickListener implements View.OnClickListener {
	
	final SubscribeJiGouActivity activity;
	private final JSONObject item;
	
	ToggleFollowClickListener(SubscribeJiGouActivity activity, JSONObject item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Unfollows the item's fs_id; optString yields "" when it is missing.
		SubscribeJiGouActivity.callLoadJiGou(activity, item.optString("fs_id"));
	}
}
