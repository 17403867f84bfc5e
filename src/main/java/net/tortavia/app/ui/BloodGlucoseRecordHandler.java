/*
 * Handles the glucose upload result that the loader posts. It shows the server message, and on
 * success it returns RESULT_OK and closes the record screen.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class BloodGlucoseRecordHandler extends Handler {

	final BloodGlucoseRecord record;

	BloodGlucoseRecordHandler(BloodGlucoseRecord record) {
		this.record = record;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131111:
			// A null object means the request threw or returned nothing, so the load-failed toast
			// is shown instead.
			if (msg.obj != null) {
				Result result = (Result) msg.obj;
				
				AppUtils.showShortToastMsg(record, result.getMessage());
				
				if (result.OK()) {
					record.setResult(Activity.RESULT_OK);
					record.finish();
				}
			} else {
				AppUtils.showShortToastRes(record, R.string.load_failed);
			}
			
			// This runs on success and failure alike. It hides the spinner and re-enables submit
			// so the user can try again.
			record.progressBar.setVisibility(View.GONE);
			record.submitButton.setClickable(true);
			break;
		}
	}
}
