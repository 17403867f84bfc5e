/*
 * Broadcast receiver that refreshes every created tab fragment of a QuanZi screen when an action
 * arrives. The int extra "action" selects the case; for each listed code except 131075 the refresh
 * happens only when the intent's fsID extra equals quanZi.fsId, while 131075 refreshes regardless
 * of group. Unlisted codes and a missing action, read as 0, do nothing. QuanZiPostTask sends one
 * of these broadcasts, 131085, after a successful request.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuanZiActionReceiver extends BroadcastReceiver {

	final QuanZi quanZi;

	QuanZiActionReceiver(QuanZi context) {
		super();
		this.quanZi = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("action", 0);
		switch (action) {
		case 131074:
			// fsID defaults to 0 when absent, so such an intent only matches a screen whose fsId
			// is 0.
			if (quanZi.fsId == intent.getIntExtra("fsID", 0) && quanZi.fragments != null) {
				// Null slots are skipped because the pager fills fragments lazily as it creates
				// pages.
				for (int i = 0; i < quanZi.fragments.length; i++)
					if (quanZi.fragments[i] != null)
						quanZi.fragments[i].refresh();
			}
			break;
		case 131075:
			// No fsID check here, so every open QuanZi screen refreshes.
			if (quanZi.fragments != null) {
				for (int i = 0; i < quanZi.fragments.length; i++)
					if (quanZi.fragments[i] != null)
						quanZi.fragments[i].refresh();
			}
			break;
		case 131080:
			if (quanZi.fsId == intent.getIntExtra("fsID", 0) && quanZi.fragments != null) {
				for (int i = 0; i < quanZi.fragments.length; i++)
					if (quanZi.fragments[i] != null)
						quanZi.fragments[i].refresh();
			}
			break;
		case 131082:
			if (quanZi.fsId == intent.getIntExtra("fsID", 0) && quanZi.fragments != null) {
				for (int i = 0; i < quanZi.fragments.length; i++)
					if (quanZi.fragments[i] != null)
						quanZi.fragments[i].refresh();
			}
			break;
		case 131085:
			if (quanZi.fsId == intent.getIntExtra("fsID", 0) && quanZi.fragments != null) {
				for (int i = 0; i < quanZi.fragments.length; i++)
					if (quanZi.fragments[i] != null)
						quanZi.fragments[i].refresh();
			}
			break;
		case 131093:
			if (quanZi.fsId == intent.getIntExtra("fsID", 0) && quanZi.fragments != null) {
				for (int i = 0; i < quanZi.fragments.length; i++)
					if (quanZi.fragments[i] != null)
						quanZi.fragments[i].refresh();
			}
			break;
		case 131117:
			if (quanZi.fsId == intent.getIntExtra("fsID", 0) && quanZi.fragments != null) {
				for (int i = 0; i < quanZi.fragments.length; i++)
					if (quanZi.fragments[i] != null)
						quanZi.fragments[i].refresh();
			}
			break;
		}
	}
}
