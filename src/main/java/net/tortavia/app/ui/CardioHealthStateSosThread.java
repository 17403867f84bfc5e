/*
 * Thread that reports an SOS for one ECG record. With the network up, it posts the user id,
 * current heart rate, location, ECG file path and the hospital and on-site flags. It then sends a
 * second post built by UpdateHeartRateParams, and finally message 131125 with the first reply as
 * obj. Without network nothing is sent, not even the message, so no toast follows.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.tortavia.app.AppContext;
import net.tortavia.app.ui.model.ECGRecord;
import net.velsaro.app.api.ApiClient;

class CardioHealthStateSosThread extends Thread {
	final CardioHealthState state;
	private final ECGRecord record;

	CardioHealthStateSosThread(CardioHealthState cardioHealthState,
			ECGRecord record) {
		this.state = cardioHealthState;
		this.record = record;
	}

	@Override
	public void run() {
		Message msg = state.handler.obtainMessage(131125);
		if (state.appContext.isNetworkAvailable()) {
			try {
				// Called on this thread; the heart-rate string it returns goes into both posts.
				final String hr = state.updateHeartRate();
				HashMap<String, String> params = new HashMap<String, String>() {
					{
						put("action", "addsosinfo");
						put("userid",
								(String) IndexActivity.userInfo
										.get("key_userid"));
						put("heartrate", hr);
						put("longitude", record.getLongitude());
						put("ecg_path", record.getUrl());
						put("latitude", record.getLatitude());
						// Boolean flags travel as the strings 1 or 0.
						put("ishospital", record.getHospital() ? "1" : "0");
						put("isonsite", record.getSite() ? "1" : "0");
						put("watchdog", "0");
					}
				};
				// Only this first reply is kept. If it throws, obj stays null and the handler
				// reports an error; if the second post throws, obj already holds this reply.
				msg.obj = ApiClient.postRequest(
						(AppContext) state.appContext,
						"http://app.example/action/json_201411/sos.jsp",
						(Map) params);
				// The ECG record itself keeps the heart rate and the rhythm found in it.
				ApiClient.postRequest((AppContext) state.appContext, "http://app.example/action/json_201411/sos.jsp",
						new UpdateHeartRateParams(this, record, hr));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			state.handler.sendMessage(msg);
		}
	}
}
