/*
 * Reloads the index feed from its first page when a broadcast carries the int extra "action" equal
 * to 131080. Other values, including a missing extra, which reads as 0, are ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IndexCodeReceiver extends BroadcastReceiver
{
	final IndexActivity activity;

	IndexCodeReceiver(IndexActivity activity)
	{
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent)
	{
		switch (intent.getIntExtra("action", 0))
		{
			case 131080:
			{
				// Clearing the time and the read type resets paging before the reload.
				activity.lastReadTime = "";
				activity.readType = 0;
				activity.loadFamilyIndex(1);
				break;
			}
		}
	}
}
