/*
 * Main-thread receiver for search refreshes, which SubscribeSearchRefreshTask posts as message
 * 100. It stops both refresh indicators, stamps the label in "MM-dd HH:mm" form, and hands the
 * "fsArr" array to fillList.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class SubscribeSearchHandler extends Handler {
	final SubscribeSearchActivity activity;

	SubscribeSearchHandler(SubscribeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 100: {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			activity.refreshListView.onPullDownRefreshComplete();
			activity.refreshListView.onPullUpRefreshComplete();
			activity.refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
			JSONObject ft = (JSONObject)paramMessage.obj;
			// optJSONArray yields null when "fsArr" is absent or is not an array, and fillList
			// receives that null unchanged.
			JSONArray jArr = ft.optJSONArray("fsArr");
			activity.fillList(jArr);
		}
		break;
		}
	}
}
