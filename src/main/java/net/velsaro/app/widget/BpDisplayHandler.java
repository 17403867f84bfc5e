/*
 * Updates the blood pressure text views on the handler's thread from posted codes. Code 1 shows
 * arg1 in pressureView and code 3 resets it to "--". Codes 2 and 4 show the stored systolic,
 * diastolic and pulse values.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

class BpDisplayHandler extends Handler {
	final HealthBloodPressure pressure;

	BpDisplayHandler(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			pressure.pressureView.setText(String.format("%d", msg.arg1));
			break;

		case 2: // 收缩压 舒张压 脉搏

			pressure.sbpView.setText(pressure.sbpValue + "");
			pressure.dbpView.setText(pressure.dbpValue + "");
			pressure.pulseView.setText(pressure.pulseValue + "");
			// Only code 2 also uploads. BpAddDataRunnable itself posts code 4, so the redraw it
			// requests does not start another upload.
			pressure.uploadBpData(true);
			break;

		case 3:
			pressure.pressureView.setText("--");
			break;

		case 4: // 收缩压 舒张压 脉搏
			pressure.sbpView.setText(pressure.sbpValue + "");
			pressure.dbpView.setText(pressure.dbpValue + "");
			pressure.pulseView.setText(pressure.pulseValue + "");
			break;
		}
	}
}
