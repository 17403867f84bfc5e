/*
 * Main-thread receiver for subscription-list replies; both the first-load task and the pull-down
 * task post message 100. It stops both refresh indicators and stamps the label in "MM-dd HH:mm"
 * form. It then fills the list from the "dingyuArr" array.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class SubscribeListHandler extends Handler {
	final SubscribeListActivity activity;

	SubscribeListHandler(SubscribeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 100: {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			activity.refreshListView.onPullDownRefreshComplete();
			activity.refreshListView.onPullUpRefreshComplete();
			activity.refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
			JSONObject ft = (JSONObject)paramMessage.obj;
			// A null reply or a missing array leaves the current rows unchanged, but the
			// indicators have already been stopped above.
			JSONArray jArr = ft == null ? null : ft.optJSONArray("dingyuArr");
			if (jArr != null)
				activity.fillList(jArr);
		}
		break;
		}
	}
}
