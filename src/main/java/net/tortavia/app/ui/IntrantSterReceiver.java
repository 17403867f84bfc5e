/*
 * Reloads the friend circle list after broadcasts that may change it. Codes 131074 and 131085
 * apply only when their "userID" matches this screen's user. Code 131080 applies only when the
 * "fsID" is in the current adapter.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IntrantSterReceiver extends BroadcastReceiver
{
	final IntrantSter ster;

	IntrantSterReceiver(IntrantSter ster)
	{
		this.ster = ster;
	}

	public void onReceive(Context context, Intent intent)
	{
		switch (intent.getIntExtra("action", 0))
		{
			case 131074:
			{
				if (this.ster.userId == intent.getIntExtra("userID", 0))
				{
					this.ster.loadData(true);
				}
				break;
			}
			case 131080:
			{
				// With no adapter yet, the broadcast is ignored. A missing fsID extra is checked
				// as 0.
				if (this.ster.adapter != null && this.ster.adapter.contains(intent.getIntExtra("fsID", 0)) >= 0)
				{
					this.ster.loadData(true);
				}
				break;
			}
			case 131085:
			{
				if (this.ster.userId == intent.getIntExtra("userID", 0))
				{
					this.ster.loadData(true);
				}
				break;
			}
		}
	}
}
