/*
 * Posts 131090 to service.handler each time its Timer fires, which advances the banner one page.
 */
package net.tortavia.app.ui;

import java.util.TimerTask;

class ServiceRefreshTimerTask extends TimerTask {

	final Service service;
	
	ServiceRefreshTimerTask(Service service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		service.handler.sendEmptyMessage(131090);
	}

}
