/*
 * Handles the server reply to a blood pressure upload on the handler's thread. The reply is stored
 * in the static HealthBloodPressure.resultJson. On success, if the server's refresh time is over
 * twelve hours old and the network is up, the data is uploaded again; on failure a toast is shown.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;
import net.tellatra.util.AppUtils;

class BloodPressureHandler extends Handler {
	final HealthBloodPressure pressure;

	BloodPressureHandler(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131089:
			if (msg.obj != null) {
				System.out.println("fuwuJson>>>>" + HealthBloodPressure.resultJson);
				HealthBloodPressure.resultJson = (JSONObject) msg.obj;
				if (HealthBloodPressure.resultJson.optBoolean("type", false)) {
					long time = new Date().getTime();
					// The fallback is the current time in seconds, so a reply without refresh_time
					// gives a gap of zero and no re-upload. A refresh_time 43201 seconds old
					// exceeds 12*60*60 = 43200 and triggers one.
					pressure.refreshTime = HealthBloodPressure.resultJson.optLong(
							"refresh_time", time / 1000);
					if (time / 1000 - pressure.refreshTime > 12 * 60 * 60
							&& pressure.appContext.isNetworkAvailable()) {
						pressure.uploadBpData(true);
					}
				} else {
					AppUtils.showShortToastText(pressure,
							HealthBloodPressure.resultJson.optString("msg",
									pressure.getString(R.string.unknow_error)));
				}
			} else {
				// This case is reached when the upload threw, because BpAddDataRunnable then sends
				// its message with no obj.
				AppUtils.showShortToastRes(pressure, R.string.load_failed);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
