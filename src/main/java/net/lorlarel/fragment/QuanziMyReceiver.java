/*
 * Force-reloads the my-circle list with code 131073 when a broadcast carries the int extra action
 * 131074 or 131085.
 */
package net.lorlarel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuanziMyReceiver extends BroadcastReceiver
{
	final QuanziMyFragment fragment;
	
	QuanziMyReceiver(QuanziMyFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A missing extra reads as 0, which matches no case and is ignored.
		int action = intent.getIntExtra("action", 0);
		// 以下广播都重新加载列表
		switch (action)
		{
			case 131074:
			{
				fragment.loadData(true, 131073);
				break;
			}
			case 131085:
			{
				fragment.loadData(true, 131073);
			}
		}
	}
}
