/*
 * Background job that fetches HealthService's index data and sends it to uiHandler as message 1001
 * for the ad banner.
 */
package net.tortavia.app.ui;

import android.os.Message;

class ServiceAdLoadTask implements Runnable {
	final HealthService service;

	ServiceAdLoadTask(HealthService service) {
		this.service = service;
	}

	public void run() {
		Message m = new Message();
		m.what = 1001;
		try {
			m.obj = service.fetchIndex(true);
			// The send sits inside the try, so a failed fetch posts nothing and the banner keeps
			// its current ads.
			service.uiHandler.sendMessage(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
