/*
 * Runs on its Timer thread and posts 131090 so that ServiceHandler advances the banner.
 */
package net.tortavia.app.ui;

import java.util.TimerTask;

class ServiceBannerTimerTask extends TimerTask {
	
	final ServiceHandler handler;
	
	ServiceBannerTimerTask(ServiceHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.service.handler.sendEmptyMessage(131090);
	}

}
