/*
 * Broadcast receiver that calls loadLocations on the location screen when the int extra "action"
 * is 131080. A missing extra reads as 0, and other values are ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收地图位置更新广播
 */
class LocationViewReceiver extends BroadcastReceiver {
	final LocationView owner;
	
	LocationViewReceiver(LocationView owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("action", 0);
		switch (action) {
		// 手动更新地图坐标
		case 131080:
			owner.loadLocations();
			break;
		}
	}
}
