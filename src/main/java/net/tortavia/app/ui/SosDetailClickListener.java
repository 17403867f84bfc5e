/*
 * Opens the SOS check screen for a family member. The member and the SOS details go through the
 * shared static IndexActivity.userInfo map instead of intent extras, and only enter_state travels
 * in the intent.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

class SosDetailClickListener implements View.OnClickListener
{
	final IndexActivity activity;
	private final JSONObject healthData;
	private final HashMap user;

	SosDetailClickListener(IndexActivity activity, HashMap user, JSONObject healthData)
	{
		this.activity = activity;
		this.user = user;
		this.healthData = healthData;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, SosManageCheckActivity.class);
		// A new map replaces any earlier one, so the screen sees only this click's values.
		// key_userid, key_headpic and key_name must exist in user, or toString throws.
		HashMap hash = (HashMap) (IndexActivity.userInfo = new HashMap<>());
		hash.put("key_userid", this.user.get("key_userid").toString());
		IndexActivity.userInfo.put("key_headpic", this.user.get("key_headpic").toString());
		IndexActivity.userInfo.put("key_name", this.user.get("key_name").toString());
		IndexActivity.userInfo.put("key_time", this.healthData.optString("data_addtime", ""));
		// The SOS fields use optString, so missing keys become "".
		IndexActivity.userInfo.put("sos_address", this.healthData.optString("data_SosAddress"));
		IndexActivity.userInfo.put("sos_linkman", this.healthData.optString("data_sosman"));
		IndexActivity.userInfo.put("sos_phone", this.healthData.optString("data_sostel"));
		IndexActivity.userInfo.put("sos_mobile", this.healthData.optString("data_mobile"));
		IndexActivity.userInfo.put("lat", this.healthData.optString("data_lat"));
		IndexActivity.userInfo.put("lng", this.healthData.optString("data_lng"));
		// This listener sets enter_state to 1.
		intent.putExtra("enter_state", 1);
		this.activity.startActivity(intent);
	}
}
