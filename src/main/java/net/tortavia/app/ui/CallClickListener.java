/*
 * Places an immediate phone call to the SOS number carried in a feed item's JSON when the call
 * button is tapped.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

class CallClickListener implements View.OnClickListener
{
	final IndexActivity activity;
	private final JSONObject data;

	CallClickListener(IndexActivity activity, JSONObject data)
	{
		this.activity = activity;
		this.data = data;
	}

	public void onClick(View view)
	{
		// optString gives "" when the key is missing, which yields the bare URI "tel:".
		String sosPhone = this.data.optString("data_sostel");
		// ACTION_CALL dials straight away without a confirmation step.
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(sosPhone).toString()));
		this.activity.startActivity(intent);
	}
}
