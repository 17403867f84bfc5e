/*
 * Uploads the screen's current systolic, diastolic and pulse values off the UI thread. It first
 * posts code 4 so BpDisplayHandler redraws the three values. It then calls appContext.loadJson
 * with form fields built by a HandlerMap, and sends code 131089 to uploadHandler with the result
 * as obj.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.tortavia.app.ui.IndexActivity;

class BpAddDataRunnable implements Runnable {
	final HealthBloodPressure pressure;
	private final boolean cacheFlag;

	BpAddDataRunnable(HealthBloodPressure pressure, boolean cacheFlag) {
		this.pressure = pressure;
		this.cacheFlag = cacheFlag;
	}

	@Override
	public void run() {

		Message msg1 = pressure.bleHandler.obtainMessage(4);
		pressure.bleHandler.sendMessage(msg1);

		Message msg = pressure.uploadHandler.obtainMessage(131089);
		HandlerMap handler = new HandlerMap() {
			@SuppressWarnings("unchecked")
			@Override
			protected Map<String, String> handler() {
				Map<String, String> addbpdata = new HashMap<String, String>();
				addbpdata.put("action_type", "addbpdata");
				// The user id comes from the static IndexActivity.userInfo map, while the other
				// requests in this package use appContext.getUserId().
				addbpdata.put("user_userid",
						(String) IndexActivity.userInfo.get("key_userid"));
				addbpdata.put("bp_sbp", pressure.sbpValue + "");
				addbpdata.put("bp_dbp", pressure.dbpValue + "");
				addbpdata.put("bp_pulse", pressure.pulseValue + "");
				addbpdata.put("bp_equipment", "0");
				return addbpdata;
			}
		};

		try {
			// The cache key joins the action name and the user id; for example, user 42 gives
			// addbpdata42.
			String key = "addbpdata"
					+ (String) IndexActivity.userInfo.get("key_userid");
			msg.obj = pressure.appContext.loadJson(key,
					"http://api.health-app.example/action/json_201411/bloodpressure.jsp",
					cacheFlag, handler);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The message is sent even after an exception, with obj left null, so BloodPressureHandler
		// shows its load-failed toast.
		pressure.uploadHandler.sendMessage(msg);
	}
}
