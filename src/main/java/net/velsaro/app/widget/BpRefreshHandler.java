/*
 * On every message, whatever its code, it finishes both pull-to-refresh directions and sets the
 * update label to the current month, day and time. Only code 100, sent after bpData was filled,
 * also redraws the reading through showBpData.
 */
package net.velsaro.app.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

class BpRefreshHandler extends Handler {
	final HealthBloodPressure pressure;

	BpRefreshHandler(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		pressure.pullRefreshView.onPullDownRefreshComplete();
		pressure.pullRefreshView.onPullUpRefreshComplete();
		pressure.pullRefreshView.setLastUpdatedLabel(format.format(new Date()));
		switch (msg.what) {
		case 100:
			pressure.showBpData();
			break;
		}
		super.handleMessage(msg);
	}
}
