/*
 * Timer tick that posts message 131090 to HealthFame's uiHandler, which advances the ad carousel
 * on the UI thread.
 */
package net.tortavia.app.ui;

import java.util.TimerTask;

class FameAutoScrollTask extends TimerTask {
	final HealthFame fame;

	FameAutoScrollTask(HealthFame fame) {
		this.fame = fame;
	}

	public void run() {
		fame.uiHandler.sendEmptyMessage(131090);
	}
}
