/*
 * Opens the blood-sugar health detail screen for a family member. It fills the shared static
 * IndexActivity.userInfo map with the id, head picture, name and record time, then starts the
 * screen.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import net.velsaro.app.widget.HealthXuetangActivity;

import org.json.JSONObject;

class XuetangDetailClickListener implements View.OnClickListener
{
	final IndexActivity activity;
	private final JSONObject healthData;
	private final HashMap user;

	XuetangDetailClickListener(IndexActivity activity, HashMap user, JSONObject healthData)
	{
		this.activity = activity;
		this.user = user;
		this.healthData = healthData;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, HealthXuetangActivity.class);
		// Details travel in a fresh static IndexActivity.userInfo map, not intent extras. A
		// missing user key makes toString throw.
		HashMap hash = (HashMap) (IndexActivity.userInfo = new HashMap<>());
		hash.put("key_userid", this.user.get("key_userid").toString());
		IndexActivity.userInfo.put("key_headpic", this.user.get("key_headpic").toString());
		IndexActivity.userInfo.put("key_name", this.user.get("key_name").toString());
		// A missing data_addtime becomes "".
		IndexActivity.userInfo.put("key_time", this.healthData.optString("data_addtime", ""));
		// Started only after the map is filled.
		this.activity.startActivity(intent);
	}
}
