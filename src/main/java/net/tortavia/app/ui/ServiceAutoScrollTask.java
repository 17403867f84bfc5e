/*
 * Timer tick that posts message 131090 so HealthService's handler advances its ad carousel on the
 * UI thread.
 */
package net.tortavia.app.ui;

import java.util.TimerTask;

class ServiceAutoScrollTask extends TimerTask {
	final HealthService service;

	ServiceAutoScrollTask(HealthService service) {
		this.service = service;
	}

	public void run() {
		service.uiHandler.sendEmptyMessage(131090);
	}
}
