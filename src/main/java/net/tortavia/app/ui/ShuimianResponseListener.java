/*
 * Volley success callback for HistoryShuimianActivity. It closes the progress dialog first, then
 * either stores the "jsonarray" payload as a string in sleepJson and draws the chart, or shows a
 * toast explaining why nothing is drawn.
 */
package net.tortavia.app.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import net.tellatra.util.AppUtils;

class ShuimianResponseListener implements Response.Listener<JSONObject> {
	final HistoryShuimianActivity activity;

	ShuimianResponseListener(HistoryShuimianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		activity.progressDialog.dismiss();
		if (json != null) {
			// A missing "type" counts as failure; the server's "msg" is then shown, or a
			// busy-try-later text when "msg" is absent.
			if (json.optBoolean("type",false)) {
				JSONArray jsonarray = json.optJSONArray("jsonarray");
				// A missing or empty array leaves sleepJson untouched and shows a no-data toast.
				if (jsonarray!=null && jsonarray.length()>0) {
					activity.sleepJson = jsonarray.toString();
					activity.showSleepChart();
				} else {
					AppUtils.showShortToastMsg(activity, "无数据");
				}
			} else {
				String msg = json.optString("msg", "系统繁忙，请稍后重试");
				AppUtils.showShortToastMsg(activity, msg);
			}
		} else {
			AppUtils.showShortToastMsg(activity, "未知错误");
		}

	}

}
