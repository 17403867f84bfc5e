package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class ReportListLoadRunnable implements Runnable {
	final ReportListPullListener reportListPullListener;
	ReportListLoadRunnable(ReportListPullListener reportListPullListener){
		this.reportListPullListener = reportListPullListener;
	}

	@Override
	public void run() {
		// If fetchReport throws, the message goes without a result, so the handler still ends the
		// refresh indicator.
		try {
			JSONObject result = reportListPullListener.activity.fetchReport(true);
			Message msg = new Message();
			msg.what = 100;
			msg.obj = result;
			reportListPullListener.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			reportListPullListener.activity.handler.sendEmptyMessage(100);
		}
	}
}
