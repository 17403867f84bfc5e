/*
 * Volley success callback for HistoryYundongActivity. It prints the raw reply and closes the
 * progress dialog. It then draws the chart from a non-empty "jsonarray", kept as a string in
 * dataJson, or shows a toast explaining why nothing can be shown.
 */
package net.tortavia.app.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import net.tellatra.util.AppUtils;

class YundongResponseListener implements Response.Listener<JSONObject> {
	final HistoryYundongActivity activity;

	YundongResponseListener(HistoryYundongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		System.out.println(json.toString());
		activity.progressDialog.dismiss();
		if (json != null) {
			// Unless "type" is true, the toast shows the server's "msg" or the busy fallback; an
			// empty or missing array gives a no-data toast instead.
			if (json.optBoolean("type",false)) {
				JSONArray jsonarray = json.optJSONArray("jsonarray");
				if (jsonarray!=null && jsonarray.length()>0) {
					activity.dataJson = jsonarray.toString();
					activity.showChart();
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
