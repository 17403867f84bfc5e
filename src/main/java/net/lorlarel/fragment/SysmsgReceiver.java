/*
 * Reloads the current page of system messages in mode 2 when an "ACTION_SYSMSG" broadcast arrives;
 * other actions are ignored.
 */
package net.lorlarel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SysmsgReceiver extends BroadcastReceiver {
	final MessageOfSystem system;
	SysmsgReceiver(MessageOfSystem system){
		this.system=system;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("ACTION_SYSMSG".equals(action)) {
			system.requestList(system.currentPage, system.loadHandler, 2);
		}
	}
}
