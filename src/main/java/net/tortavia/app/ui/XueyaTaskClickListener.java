/*
 * Opens the care task screen for a blood-pressure record, with the member's name, a fixed type
 * label and the health JSON as text.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

class XueyaTaskClickListener implements View.OnClickListener
{
	final IndexActivity activity;
	private final JSONObject healthData;
	private final HashMap user;

	XueyaTaskClickListener(IndexActivity activity, HashMap user, JSONObject healthData)
	{
		this.activity = activity;
		this.user = user;
		this.healthData = healthData;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, GetGuanaiTaskActivity.class);
		// user must contain key_name, or toString throws.
		intent.putExtra("extra_name", this.user.get("key_name").toString());
		intent.putExtra("extra_type", "\u8840\u538b");
		// The whole record is sent as a string.
		intent.putExtra("extra_health", this.healthData.toString());
		this.activity.startActivity(intent);
	}
}
