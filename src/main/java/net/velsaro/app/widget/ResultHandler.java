/*
 * Handles the result of saving a time-slot record. Only what 131111, which equals the 0x20027 sent
 * by TimeSlotQueryTask, is acted on.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class ResultHandler extends Handler {
	final HealthXuetangActivity activity;

	ResultHandler(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 131111:
			// A null obj means the post failed: a load_failed toast is shown and no reload
			// happens.
			if (message.obj != null) {
				Result result = (Result) message.obj;
				AppUtils.showShortToastMsg(activity, result.getMessage());
				// On success it broadcasts ACTION_INPUTHEALTHDATA_SUCCEED locally, reloads day
				// data with a forced refresh, and switches to tab 1 with the record button
				// checked.
				if (result.OK()) {
					Intent intent = new Intent("ACTION_INPUTHEALTHDATA_SUCCEED");
					LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
					activity.loadDayData(2, activity.dayHandler);
					activity.showTab(1);
					activity.recordButton.setClickable(true);
					activity.recordButton.setChecked(true);
					activity.recordButton.isSelected();
				}
			} else {
				AppUtils.showShortToastRes(activity, R.string.load_failed);
			}
			// saveButton is made clickable again on both success and failure.
			activity.saveButton.setClickable(true);
			break;
		}
	}

}
