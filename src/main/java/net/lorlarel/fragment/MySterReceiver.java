/*
 * Acts on the int "action" extra of a broadcast. 131075 reloads with refresh true, and 131076
 * rebinds the data already held without loading. Any other value, including 0 for a missing extra,
 * is ignored.
 */
package net.lorlarel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MySterReceiver extends BroadcastReceiver {
	final MySterFragment fragment;
	MySterReceiver(MySterFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		int action=intent.getIntExtra("action", 0);
		switch (action) {
		case 131075:
			fragment.loadData(true);
			break;
		case 131076:
			fragment.bindData();
			break;
		}
	}
}
