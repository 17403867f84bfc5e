/*
 * Opens the sports health detail screen for a family member. It fills the shared static
 * IndexActivity.userInfo map with the member's id, head picture, name and the record time, then
 * starts the screen.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import net.velsaro.app.widget.HealthSports;

import org.json.JSONObject;

class SportsDetailClickListener implements View.OnClickListener
{
	final IndexActivity activity;
	private final JSONObject healthData;
	private final HashMap user;

	SportsDetailClickListener(IndexActivity activity, HashMap user, JSONObject healthData)
	{
		this.activity = activity;
		this.user = user;
		this.healthData = healthData;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, HealthSports.class);
		// Member details go through a fresh static IndexActivity.userInfo map, not intent
		// extras. Each user key must exist or toString throws.
		HashMap hash = (HashMap) (IndexActivity.userInfo = new HashMap<>());
		hash.put("key_userid", this.user.get("key_userid").toString());
		IndexActivity.userInfo.put("key_headpic", this.user.get("key_headpic").toString());
		IndexActivity.userInfo.put("key_name", this.user.get("key_name").toString());
		// A missing data_addtime becomes "".
		IndexActivity.userInfo.put("key_time", this.healthData.optString("data_addtime", ""));
		// The map is fully filled before the start, so the screen can read it when it opens.
		this.activity.startActivity(intent);
	}
}
