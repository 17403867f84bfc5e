/*
 * Applies server responses for health data to the activity's progress ring, lists and refresh
 * time. A message with what 1 first updates the ring: am_data plus pm_data, compared with target,
 * gives the completed percentage and the ring angle. Every message then calls onDataReceived. A
 * response whose type is true updates refreshTime and is routed by arg2: 0 rebuilds docList and
 * picks selectedDoc, 1 rebuilds extraList, and 3 shows the message. For lists, only arg1 values 1,
 * 2 and 4 replace the contents; other values keep them.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.List;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 健康数据获取更新处理类
 * 
 */
class HealthDataFetchHandler extends Handler {

	final HealthXueyaActivity activity;

	HealthDataFetchHandler(HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;
	}


	/**
	 * 处理服务器获取数据更新
	 * 
	 */
	public void handleMessage(Message message) {

		// 更新完成进度
		if (message.what == 1) {
			if (message.obj == null) {
				AppUtils.showShortToastRes(this.activity.context,
						R.string.load_failed);
			} else {

				JSONObject localJSONObjectOfzzip = (JSONObject) message.obj;
				if (localJSONObjectOfzzip.optBoolean("type", false)) {
					JSONObject jsonData = localJSONObjectOfzzip
							.optJSONObject("datajson");
					int todaysportdata = jsonData.optInt("am_data", 0)
							+ jsonData.optInt("pm_data", 0);
					int targetdata = jsonData.optInt("target", 0);

					// For example, 450 done against a target of 600 gives 100 × 450 / 600 = 75.0,
					// shown as 75.0%. The second format argument supplies the literal percent
					// sign.
					if (todaysportdata <= 0 || targetdata <= 0) {
						this.activity.progressRing.setTextT("已完成0%", false);
					} else {
						this.activity.progressRing.setTextT(
								String.format("已完成%1.1f%s",
										new Object[] {
												Double.valueOf(100.0D
														* todaysportdata
														/ targetdata), "%" }),
								false);
					}
					// Without a target the ring stays at 0. For example, 500 / 1000.001 × 360 is
					// about 179.99, which becomes 179 degrees.
					this.activity.progressRing
							.setPos(targetdata > 0 ? (int) (todaysportdata / (0.001D + targetdata) * 360.0D) : 0);

					this.activity.progressRing.Animation(800L);

					// refresh_time is in seconds, so the fallback divides the current millisecond
					// time by 1000.
					long lNow = new Date().getTime();

					this.activity.refreshTime = localJSONObjectOfzzip.optLong(
							"refresh_time", lNow / 1000L);

				} else {
					AppUtils.showShortToastMsg(
							this.activity.context,
							localJSONObjectOfzzip.optString("msg",
									this.activity.getString(R.string.unknow_error)));
				}
			}
		}

		int currentWindowIndex = message.what;
		int currentHealthItem = message.what;
		int sportDirtion = message.arg2;
		
		// This runs for every message code, including what 1 already handled above.
		this.activity.onDataReceived();
		if (message.obj != null) {
			// Stores this response on the activity, replacing the previous one.
			this.activity.responseJson = (JSONObject) message.obj;
			// With no network and arg1 2, shows the response's msg, or the network error string
			// when msg is absent.
			if ((!this.activity.baseContext.isNetworkAvailable())
					&& (message.arg1 == 2)) {
				AppUtils.showShortToastMsg(
						this.activity.context,
						this.activity.responseJson.optString("msg",
								this.activity.getString(R.string.error_network)));
			}
			if (this.activity.responseJson.optBoolean("type", false)) {
				// get localtime
				long nowLocalTime = new Date().getTime();

				// 刷新时间戳 refreshTime
				this.activity.refreshTime = this.activity.responseJson.optLong(
						"refresh_time", nowLocalTime / 1000L);
				// Both sides are in seconds, so 43200 is 12 hours since refresh_time.
				if (nowLocalTime / 1000L - this.activity.refreshTime > 43200L) {
					this.activity.baseContext.isNetworkAvailable();
				}
				
				if (message.arg2 == 0) {
					
					 JSONArray sportJsonArray =
					 this.activity.responseJson.optJSONArray("jsonarray");
					 System.out.println(String.valueOf(sportJsonArray));
					 // A new empty Doc stays selected when no record qualifies below.
					 this.activity.selectedDoc = new Doc();
					 List<Doc> localList2 = AppUtils
					 .toDocList(sportJsonArray);
					
					// update list
					 switch (message.arg1) {
					
					 case 1:
					 case 2:
					 case 4:
					
					 this.activity.docList.clear();
					 this.activity.docList.addAll(localList2);
					 
					 // i works as a flag: only the first doc whose sport_item is 步行 and whose
					 // am_data is positive becomes selectedDoc.
					 int i = 0;
					 for (Doc localZZDoc : localList2) {
						 System.out.println(localZZDoc);
					
							// 选中第一条有数据的步行记录
							if (ApiUtil.asString(localZZDoc.get("sport_item"))
									.equals("步行")
									&& localZZDoc.getI("am_data") > 0
									&& i == 0) {
								this.activity.selectedDoc = localZZDoc;
								i++;
							}
						}
					 break;
					 }
					 
					 int sportListLen = this.activity.docList.size();
					
					 // The adapter notice and both refresh-complete calls run for any arg1, so the
					 // pull indicators stop even when the list was not replaced.
					 this.activity.docAdapter.notifyDataSetChanged();
					
					 this.activity.docRefreshList.onPullDownRefreshComplete();
					 this.activity.docRefreshList.onPullUpRefreshComplete();
					
					this.activity.onListUpdated();
				}

				if (message.arg2 == 1) {
					List<Doc> localList = AppUtils
							.toDocList(this.activity.responseJson
									.optJSONArray("jsonarray"));
					// extraList is replaced only for arg1 1, 2 or 4, the same rule as docList
					// above.
					switch (message.arg1) {
					case 1:
					case 2:
					case 4:
						this.activity.extraList.clear();
						this.activity.extraList.addAll(localList);
						break;
					}
				}
				

				
				if (message.arg2 == 3) {
					AppUtils.showShortToastMsg(
							this.activity.context,
							this.activity.responseJson.optString("msg",
									this.activity.getString(R.string.unknow_error)));
				}
			} else {
				// When type is false or missing, shows the server msg, or the unknown-error string
				// when msg is absent.
				AppUtils.showShortToastMsg(
						this.activity.context,
						this.activity.responseJson.optString("msg",
								this.activity.getString(R.string.unknow_error)));
			}
		} else {
			AppUtils.showShortToastRes(this.activity.context,
					R.string.load_failed);
		}
	}
}
