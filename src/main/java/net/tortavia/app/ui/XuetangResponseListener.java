/*
 * Volley success callback for HistoryXuetangActivity. After closing the progress dialog, it
 * rebuilds dateList from "datejsonarray". When "jsonarray" has entries, it stores that array in
 * dataJson and draws the chart; otherwise it toasts the reason.
 */
package net.tortavia.app.ui;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import net.tellatra.util.AppUtils;

class XuetangResponseListener implements Response.Listener<JSONObject> {
	final HistoryXuetangActivity activity;

	XuetangResponseListener(HistoryXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		activity.progressDialog.dismiss();
		if (json != null) {
			if (json.optBoolean("type", false)) {
				JSONArray dateArray = json.optJSONArray("datejsonarray");
				// dateList is created on first use and cleared on later replies, so each reply
				// replaces the dates instead of appending to them.
				if (activity.dateList == null) {
					activity.dateList = new ArrayList<String>();
				} else {
					activity.dateList.clear();
				}
				if (dateArray!=null && dateArray.length() > 0) {
					for (int i = 0; i < dateArray.length(); i++) {
						JSONObject j = dateArray.optJSONObject(i);
						// Non-object entries are skipped and a missing "bg_measure_time" adds an
						// empty string, so dateList can be shorter than "datejsonarray".
						if (j != null) {
							activity.dateList.add(j.optString("bg_measure_time", ""));
						}
					}
				}

				// The dates are rebuilt even when this array is empty and no chart is drawn.
				JSONArray jsonarray = json.optJSONArray("jsonarray");
				if (jsonarray!=null && jsonarray.length()>0) {
					activity.dataJson = jsonarray.toString();
					activity.showChart();
				} else {
					AppUtils.showShortToastMsg(activity, "无数据");
				}
			} else {
				// On a failed reply dateList is left as it was, and the server's "msg" or a busy
				// text is shown.
				String msg = json.optString("msg", "系统繁忙，请稍后重试");
				AppUtils.showShortToastMsg(activity, msg);
			}
		} else {
			AppUtils.showShortToastMsg(activity, "未知错误");
		}
	}
}
