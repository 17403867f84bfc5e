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
		// Calls loadJiGouById with the item's fs_id; optString yields "" when it is missing.
		activity.loadJiGouById(item.optString("fs_id"));
	}
}
