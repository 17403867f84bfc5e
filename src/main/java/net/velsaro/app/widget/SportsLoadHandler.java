/*
 * Handles sports request results on the UI thread: every message first ends pull-to-refresh and
 * stamps the update time, then a progress block fills the completion ring for what 1 messages, and
 * a second block stores the JSON and routes it by arg2 into the main list (0), the other list (1)
 * or a message toast (3). arg1 tells which load started the request: only 1, 2 and 4 replace list
 * contents, and 2 with no network adds a network toast. A result with type false, or a null obj,
 * always ends in a toast.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SportsLoadHandler extends Handler {

	final HealthSports sports;

	SportsLoadHandler(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		sports.pullRefreshView.onPullDownRefreshComplete();
		sports.pullRefreshView.onPullUpRefreshComplete();
		sports.pullRefreshView.setLastUpdatedLabel(sdf.format(new Date()));

		// A delete result (what 1, arg2 3) has no datajson; only the part below shows its message.
		if (msg.what == 1 && msg.arg2 != 3) {
			if (msg.obj != null) {
				JSONObject json = (JSONObject) msg.obj;
				if (json.optBoolean("type", false)) {
					JSONObject data = json.optJSONObject("datajson");
					int am = data.optInt("am_data", 0);
					int pm = data.optInt("pm_data", 0);
					// Progress is am plus pm against target; e.g. am 3000, pm 2000, target 10000
					// gives 50.0% and a ring position of (int)(5000 / 10000.001 * 360) = 179.
					int current = am + pm;
					int target = data.optInt("target", 0);
					// Zero or negative current or target shows 0% instead of dividing by zero.
					if (current <= 0 || target <= 0) {
						sports.progressView.setTextT("已完成" + "0%", false);
					} else {
						sports.progressView.setTextT(String.format("已完成%1.1f%s",
								(100.0 * current / target), "%"), false);
					}
					sports.progressView
							.setPos(target <= 0 ? 0 : (int) (current / (target + 0.001) * 360.0));
					sports.progressView.Animation(800L);
					long now = new Date().getTime();
					// A missing refresh_time falls back to the current time in seconds.
					sports.refreshTime = json.optLong("refresh_time",
							now / 1000);

				} else {
					AppUtils.showShortToastMsg(
							sports.context,
							json.optString("msg",
									sports.getString(R.string.unknow_error)));
				}

			} else {
				AppUtils.showShortToastRes(sports.context, R.string.load_failed);
			}
		}

		int task = msg.what;
		int category = msg.what;
		int what = msg.arg2;
		sports.stopLoading();

		if (msg.obj != null) {
			sports.resultJson = (JSONObject) msg.obj;
			if (!sports.netManager.isNetworkAvailable() && msg.arg1 == 2) {
				AppUtils.showShortToastMsg(
						sports.context,
						sports.resultJson.optString("msg",
								sports.getString(R.string.error_network)));
			}
			if (sports.resultJson.optBoolean("type", false)) {
				long now = new Date().getTime();
				sports.refreshTime = sports.resultJson.optLong(
						"refresh_time", now / 1000);
				if (now / 1000 - sports.refreshTime > 12 * 60 * 60) {
					sports.netManager.isNetworkAvailable();
				}

				if (msg.arg2 == 0) {
					JSONArray list = sports.resultJson
							.optJSONArray("sterArr");
					System.out.println(list.toString());
					// Reset to an empty Doc first, so it stays empty when no entry matches below.
					sports.selectedDoc = new Doc();
					List<Doc> docs = AppUtils.toDocList(list);
					// Other arg1 values keep the old list, yet the adapter is still notified.
					switch (msg.arg1) {
					case 1:
					case 2:
					case 4:
						sports.sportList.clear();
						sports.sportList.addAll(docs);
						int n = 0;
						for (Doc doc : docs) {
							System.out.println(doc);
							String itemName = ApiUtil.asString(doc
									.get("sport_item"));
							// Only entries named 步行 count; the first with am_data above 0 becomes
							// selectedDoc, and later matches are skipped because n is then 1.
							if (!itemName.equals("步行")) {
								continue;
							}
							if (doc.getI("am_data") > 0 && n == 0) {
								sports.selectedDoc = doc;

								n++;
							}
						}
						break;
					}

					sports.sportList.size();
					sports.adapter.notifyDataSetChanged();
					sports.pullView.onPullDownRefreshComplete();
					sports.pullView.onPullUpRefreshComplete();
					sports.updateList();

				}
				if (msg.arg2 == 1) {
					List<Doc> docs = AppUtils.toDocList(sports.resultJson
							.optJSONArray("sterArr"));
					switch (msg.arg1) {
					case 1:
					case 2:
					case 4:
						sports.otherList.clear();
						sports.otherList.addAll(docs);
						break;
					}
					sports.adapter2.notifyDataSetChanged();
					sports.pullView2.onPullDownRefreshComplete();
					sports.pullView2.onPullUpRefreshComplete();
				}
				if (msg.arg2 == 3) {
					AppUtils.showShortToastMsg(
							sports.context,
							sports.resultJson.optString("msg",
									sports.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastMsg(sports.context,
						sports.resultJson.optString("msg",
								sports.getString(R.string.unknow_error)));
			}
		} else {
			AppUtils.showShortToastRes(sports.context, R.string.load_failed);
		}
	}

}
