/*
 * Receives broadcasts for the Guanai screen and reads their integer "action" extra, which defaults
 * to 0. The switch has only a default branch, so every value is ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GuanaiActionReceiver extends BroadcastReceiver {
	final Guanai guanai;

	GuanaiActionReceiver(Guanai guanai) {
		this.guanai = guanai;
	}

	public void onReceive(Context context, Intent msg) {
		int what = msg.getIntExtra("action", 0);
		switch (what) {
		default:
			break;
		}
	}
}
