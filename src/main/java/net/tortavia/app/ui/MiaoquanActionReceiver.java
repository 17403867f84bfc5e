/*
 * Reads the int extra action, defaulting to 0, from broadcasts for MiaoQuan; every value reaches
 * the default branch, so nothing changes.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
	 * 添加广播接收者
	 */
	class MiaoquanActionReceiver extends BroadcastReceiver{
		
		final MiaoQuan owner;
		MiaoquanActionReceiver(MiaoQuan _p){
			owner = _p;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			int action = intent.getIntExtra("action", 0);
			switch(action){
			default:
				break;
			}
		}
	}
