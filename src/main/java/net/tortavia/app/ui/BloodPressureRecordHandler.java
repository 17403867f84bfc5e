/*
 * Handles the reply from BloodPressureRecordSubmitter as message 131111. On success it shows the
 * server's message, returns RESULT_OK and closes the screen.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class BloodPressureRecordHandler extends Handler {
	final BloodPressureRecord record;

	BloodPressureRecordHandler(BloodPressureRecord bloodPressureRecord) {
		this.record = bloodPressureRecord;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131111:
			if (msg.obj != null) {
				Result jsonData = (Result) msg.obj;
				AppUtils.showShortToastMsg(record, jsonData.getMessage());
				if (jsonData.OK()) {
					record.setResult(Activity.RESULT_OK);
					record.finish();
				}
			} else {
				AppUtils.showShortToastRes(record, R.string.load_failed);
			}
			// These run on failure and on a null reply too, so the form is usable again for
			// another submit.
			record.progressBar.setVisibility(View.GONE);
			record.submitButton.setClickable(true);
			break;
		}
	}
}
