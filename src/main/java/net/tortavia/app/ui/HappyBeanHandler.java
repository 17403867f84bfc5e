/*
 * Main-thread handler that applies the happiness-bean response posted by HappyBeanLoadTask under
 * code 131081. A successful response updates the bean total, rebuilds three item containers and
 * stamps the last-update label. A failure shows a toast. In every case the pull-to-refresh view is
 * told the refresh is done.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class HappyBeanHandler extends Handler {
	final HappyBean happyBean;

	HappyBeanHandler(HappyBean happyBean) {
		this.happyBean = happyBean;
	}

	public void handleMessage(Message msg) {
		JSONArray array = null;
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				happyBean.responseJson = ((JSONObject) msg.obj);
				// "type" is the response's success flag. When it is false, its "msg" text is
				// shown, or the unknown-error string if "msg" is absent.
				if (happyBean.responseJson.optBoolean("type", false)) {

					happyBean.beansText.setText(new StringBuilder()
											.append(happyBean.responseJson
													.optInt("my_beans", 0)).toString());

					// dataArr, sysArr and otherArr must all be present, since a missing one gives
					// null and array.length() throws. Each container is cleared first so repeated
					// refreshes don't stack rows.
					array = happyBean.responseJson.optJSONArray("dataArr");
					happyBean.dataContainer.removeAllViews();
					for (int i = 0; i < array.length(); i++) {
						happyBean.dataContainer
								.addView(happyBean.createItemView(array
										.optJSONObject(i)));
					}
					array = happyBean.responseJson.optJSONArray("sysArr");
					happyBean.sysContainer.removeAllViews();
					for (int i = 0; i < array.length(); i++) {
						happyBean.sysContainer.addView(happyBean
								.createItemView(array.optJSONObject(i)));
					}
					array = happyBean.responseJson.optJSONArray("otherArr");
					happyBean.otherContainer.removeAllViews();
					for (int i = 0; i < array.length(); i++) {
						happyBean.otherContainer.addView(happyBean
								.createItemView(array.optJSONObject(i)));
					}

					long currentTime = new Date().getTime();
					// The current time is wrapped in java.sql.Date, a java.util.Date subclass,
					// before dateFormat formats it.
					happyBean.refreshView.setLastUpdatedLabel(happyBean.dateFormat.format(new java.sql.Date(currentTime)));
				} else {
					AppUtils.showShortToastMsg(happyBean,
							happyBean.responseJson.optString("msg",
									happyBean.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(happyBean, R.string.load_failed);
			}
			// Runs for null, failed and successful responses alike, so the refresh indicator
			// always stops.
			happyBean.refreshView.onPullDownRefreshComplete();
		}
		super.handleMessage(msg);
	}
}
