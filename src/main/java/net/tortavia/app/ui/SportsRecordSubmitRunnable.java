/*
 * Posts the record built by SportsRecordParams from this runnable and delivers the Result to
 * SportsRecord's handler as message 131111, with obj null if the post throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class SportsRecordSubmitRunnable implements Runnable {
	final SportsRecord record;
		SportsRecordSubmitRunnable(SportsRecord record) {
	    this.record = record;
	}
		@Override
		public void run() {
			Message msg = record.handler.obtainMessage(131111);
			try {
				SportsRecordParams h = new SportsRecordParams(this);
				msg.obj=record.appContext.postForResult("http://app.example/action/json_201411/sports.jsp", (HashMap) h, null);
			}catch(Exception e) {
				e.printStackTrace();
			}
			record.handler.sendMessage(msg);
		}
	}
