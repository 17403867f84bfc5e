/*
 * Handles load results on the UI side for the activity. A what of 1 drives the circular progress
 * view from the am_data, pm_data and target fields. Every message then sets resultJson, and arg2
 * chooses what to refresh: 0 rebuilds docList and walkDoc, 1 rebuilds recordList, and 3 shows the
 * server message. arg1 values 1, 2 and 4 replace a list's contents; other values keep the old
 * entries and only refresh the views.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class DocListHandler extends Handler {

	final HealthXuetangActivity activity ;
	DocListHandler(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		double progress;
		int i;
		boolean flag;
		if (msg.what == 1) {
			if (msg.obj != null) {
				JSONObject jsonobject = (JSONObject) msg.obj;
				flag = jsonobject.optBoolean("type", false);
				if (flag) {
					JSONObject jsonobject1 = jsonobject.optJSONObject("datajson");
					int am = jsonobject1.optInt("am_data", 0);
					int pm = jsonobject1.optInt("pm_data", 0);

					int sum = am + pm;
					int target = jsonobject1.optInt("target", 0);
					// Worked example: am_data 2 and pm_data 1 with target 4 give sum 3 and text
					// showing 75.0 followed by a percent sign. A zero sum or target shows a fixed
					// zero text.
					if (sum <= 0 || target <= 0) {
						activity.progressView.setTextT("\u5DF2\u5B8C\u62100%", false);
					} else {
						double p = 100D * (double) sum / (double) target;
						activity.progressView.setTextT(String.format("\u5DF2\u5B8C\u6210%1.1f%s", new Object[] { Double.valueOf(p),
								"%" }), false);
					}
					// Adding 0.001 keeps the divisor nonzero. The angle is progress ×
					// 360, so 3 over 4 gives 269.
					progress = target <= 0 ? 0 : (double) sum / ((double) target + 0.001D);
					activity.progressView.setPos((int) (progress * 360D));
					activity.progressView.Animation(800L);
					long curtime = (new Date()).getTime() ;
					 // refresh_time is read in seconds; when it is absent, the current time in
					 // seconds is used.
					 activity.refreshTime = jsonobject.optLong("refresh_time", curtime / 1000L);
					
				} else {
					AppUtils.showShortToastMsg(activity.context, jsonobject.optString("msg",activity.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(activity.context, R.string.load_failed);
			}
		}
		i = msg.what;
		i = msg.what;
		i = msg.arg2;
		// The loading dialog is dismissed for every message, whatever its what, before the result
		// is examined.
		activity.dismissLoading();
		if (msg.obj != null) {
			activity.resultJson = (JSONObject) msg.obj;
			// An arg1 of 2 with no network shows the response's msg, or the network error string
			// when msg is absent.
			if (!activity.appContext.isNetworkAvailable() && msg.arg1 == 2)
				AppUtils.showShortToastMsg(activity.context, activity.resultJson.optString("msg", activity.getString(R.string.error_network)));
			flag = activity.resultJson.optBoolean("type", false);
			if (flag) {

				long curTime2 = (new Date()).getTime();
				activity.refreshTime = activity.resultJson.optLong("refresh_time", (curTime2 / 1000L));

				// 43200 seconds is twelve hours; the network check's result is not used.
				if ((curTime2 / 1000L) - activity.refreshTime > 43200L) {
					activity.appContext.isNetworkAvailable();
				}
				if (msg.arg2 == 0) {
					JSONArray jsonarray = activity.resultJson.optJSONArray("jsonarray");
					// walkDoc is reset to an empty Doc on every arg2 0 message, so it stays empty
					// unless a matching entry is found below.
					activity.walkDoc = new Doc();
					List docs = AppUtils.toDocList(jsonarray);

					switch (msg.arg1) {
					case 1:
					case 2:
					case 4:
						activity.docList.clear();
						activity.docList.addAll(docs);

						// 遍历获取当前运动
						int currownum = 0;
						for (Iterator iterator = docs.iterator(); iterator.hasNext();) {
							Doc doc = (Doc) iterator.next();
							String sport_itemString = ApiUtil.asString(doc.get("sport_item"));
							// Picks the first entry with the fixed sport_item name and a positive
							// am_data; currownum stops later matches from replacing it.
							if (sport_itemString.equals("\u6B65\u884C") && doc.getI("am_data") > 0 && currownum == 0) {
								activity.walkDoc = doc;
								currownum++;
								continue;
								
							}
							
						}
					}
					activity.docList.size();
					activity.docAdapter.notifyDataSetChanged();
					activity.docListView.onPullDownRefreshComplete();
					activity.docListView.onPullUpRefreshComplete();

					activity.updateView();

				}

				// arg2 1 refreshes the record list from the same jsonarray field, without touching
				// walkDoc or calling updateView.
				if (msg.arg2 == 1) {
					List list2 = AppUtils.toDocList(activity.resultJson.optJSONArray("jsonarray"));
					switch (msg.arg1) {
					case 1:
					case 2:
					case 4:
						activity.recordList.clear();
						activity.recordList.addAll(list2);
						break;
					}
					activity.recordAdapter.notifyDataSetChanged();
					activity.pullListView.onPullDownRefreshComplete();
					activity.pullListView.onPullUpRefreshComplete();
				}

				if (msg.arg2 == 3) {
					AppUtils.showShortToastMsg(activity.context, activity.resultJson.optString("msg", activity.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastMsg(activity.context, activity.resultJson.optString("msg", activity.getString(R.string.unknow_error)));
			}
		} else {
			AppUtils.showShortToastRes(activity.context, R.string.load_failed);
		}
	}
}
