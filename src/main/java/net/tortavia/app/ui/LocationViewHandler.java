/*
 * Handler on the creating thread's looper that passes message 131081, the family GPS result, to
 * handleLocationResult as a JSONObject; every message also reaches the base handler.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class LocationViewHandler extends Handler {
	final LocationView owner;
	
	LocationViewHandler(LocationView owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			owner.handleLocationResult((JSONObject) msg.obj);
			break;
		}

		super.handleMessage(msg);
	}
}
