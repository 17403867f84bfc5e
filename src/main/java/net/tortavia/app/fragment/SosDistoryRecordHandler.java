/*
 * Passes the JSON from a code-131122 message to showHistory, then calls the base handler.
 * SosDistoryRecordLoadTask sends this message, and its JSON may be null after a failed load.
 */
package net.tortavia.app.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class SosDistoryRecordHandler extends Handler {
	private final SosDistoryRecordActivity owner;

	SosDistoryRecordHandler(SosDistoryRecordActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131122:
			JSONObject result = (JSONObject) msg.obj;
			owner.showHistory(result);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
