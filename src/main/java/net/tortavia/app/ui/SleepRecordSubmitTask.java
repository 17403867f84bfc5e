/*
 * Background task that posts the sleep record form to the service and delivers the Result to
 * SleepRecord's handler as message 131111.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class SleepRecordSubmitTask implements Runnable {
	final SleepRecord record;

	SleepRecordSubmitTask(final SleepRecord record) {
		this.record = record;
	}

	@Override
	public void run() {
		final Message msg = record.handler.obtainMessage(131111);
		try {
			final SleepRecordCallback putCallback = new SleepRecordCallback(this);

			// The callback is cast to HashMap and passed as the parameters. If the cast or the
			// post throws, obj stays null and the handler shows load_failed.
			msg.obj = record.appContext.postForResult("http://www.service.example/action/json/sleep.jsp", (HashMap) putCallback, null);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		record.handler.sendMessage(msg);
	}
}
