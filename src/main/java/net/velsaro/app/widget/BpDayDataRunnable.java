/*
 * Fetches today's blood pressure record for the current user off the UI thread and copies it into
 * pressure.bpData. When the reply's type is "true" and it has a jsonarray, the first entry fills
 * the reading fields, and code 100 to refreshHandler leads to showBpData. Afterwards the caller's
 * handler always gets a message with what 0 and arg1 set to the requested type, whether the fetch
 * worked or not.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

/** 刷新数据 */
class BpDayDataRunnable implements Runnable {
	final HealthBloodPressure pressure;
	private final Handler handler;
	private final int type;

	BpDayDataRunnable(HealthBloodPressure pressure, Handler handler, int type) {
		this.pressure = pressure;
		this.handler = handler;
		this.type = type;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage(type);
		// what is reset to 0 after obtainMessage, so the requested type reaches the handler only
		// through arg1, set just before sending.
		msg.what = 0;
		// Only type 2 sets the cache flag for requestJsonString; the pull-down refresh asks for
		// loadDayData with 2.
		boolean cacheFlag = type == 2;
		HandlerMap handlerMap = new HandlerMap() {

			@Override
			protected Map<String, String> handler() {
				Map<String, String> gettodaydata = new HashMap<String, String>();
				gettodaydata.put("action_type", "gettodaydata");
				gettodaydata.put("user_userid", String.valueOf(pressure.appContext.getUserId()));
				return gettodaydata;
			}
		};
		try {
			// The key joins the action, the user id and an underscore; for example, user 42 gives
			// getbpdaydata42_.
			String key = "getbpdaydata" + pressure.appContext.getUserId() + "_";
			JSONString json = pressure.appContext.requestJsonString(0, key,
					"http://api.health-app.example/action/json_201411/bloodpressure.jsp",
					cacheFlag, handlerMap);
			JSONObject mjsonObject = json.getObject();
			System.out.println(json + ">>>favoriteList");
			
			// type is read as a string, so a reply without it throws JSONException into the catch
			// and bpData is left unchanged.
			if (mjsonObject.getString("type").equals("true")) {

				pressure.bpData.message = mjsonObject.getString("msg");
				pressure.bpData.refreshTime = mjsonObject.getString("refresh_time");
				if (mjsonObject.has("jsonarray")) {
					// jsonarray is read as text and parsed again, so either an array value or its
					// string form is accepted.
					JSONArray jsonArry = new JSONArray(mjsonObject.getString(
							"jsonarray"));
					// Only the first entry is used. For an empty array optJSONObject returns null,
					// the next getString throws, and message and refreshTime keep their new values
					// while the reading fields do not.
					JSONObject jsonObject = jsonArry.optJSONObject(0);

					pressure.bpData.systolic = jsonObject.getString("bp_sbp");
					pressure.bpData.diastolic = jsonObject.getString("bp_dbp");
					pressure.bpData.pulse = jsonObject.getString("bp_pulse");
					pressure.bpData.createTime = jsonObject.getString("bp_createtime");
					pressure.bpData.status = jsonObject.getString("zhuangtai");
					// This is sent only after a reading was copied, so showBpData never runs for a
					// reply without jsonarray.
					Message msg1 = pressure.refreshHandler.obtainMessage(100);
					pressure.refreshHandler.sendMessage(msg1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		msg.arg1 = type;
		handler.sendMessage(msg);
	}
}
