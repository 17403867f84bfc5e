/*
 * Reloads the organisation list by calling service.fetchData(131097, true) when a broadcast
 * carries action 8206 or 131085. A missing "action" extra reads as 0, and 0 or any other value is
 * ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceActionReceiver extends BroadcastReceiver {

	final Service service;
	
	ServiceActionReceiver(Service service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("action", 0);
		switch (action) {
			case 8206:
				// 加载机构
				service.fetchData(131097, true);
				break;
			case 131085:
				service.fetchData(131097, true);
				break;
		}
	}

}
