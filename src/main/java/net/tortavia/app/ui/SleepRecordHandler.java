/*
 * Handles the submit result for SleepRecord (message 131111). It shows the server message, and on
 * success returns RESULT_OK and closes the screen.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class SleepRecordHandler extends Handler {
	final SleepRecord record;

	SleepRecordHandler(final SleepRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 131111:
			if (msg.obj != null) {
				final Result res = (Result) msg.obj;
				AppUtils.showShortToastMsg(record, res.getMessage());
				// The screen closes only on an OK result. Otherwise it stays open for another try.
				if (res.OK()) {
					record.setResult(Activity.RESULT_OK);
					record.finish();
				}
			} else {
				AppUtils.showShortToastRes(record, R.string.load_failed);
			}
			// Runs on every outcome, so a failed submit hides the spinner and makes the submit
			// button usable again.
			record.progressBar.setVisibility(View.GONE);
			record.submitView.setClickable(true);
			break;
		}
	}

}
