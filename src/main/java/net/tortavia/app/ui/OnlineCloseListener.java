/*
 * Click handler that finishes HealthFameOnline, closing the screen it is attached to.
 */
package net.tortavia.app.ui;

import android.view.View;

class OnlineCloseListener implements View.OnClickListener {
	final HealthFameOnline online;

	OnlineCloseListener(HealthFameOnline online) {
		this.online = online;
	}

	public void onClick(View v) {
		online.finish();
	}
}
