/*
 * Applies ReportListActivity load results on the UI thread; only what 100 is handled. Each reply
 * stops the pull indicators and stamps the current time as the last update. A successful reply
 * then passes "jsonArray" to showReports, and a failed one shows a toast.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class ReportListHandler extends Handler {
	final ReportListActivity activity;
	ReportListHandler(ReportListActivity ReportListActivity){
		this.activity = ReportListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Both indicators are ended because either pull may have started the load. A null result
		// shows the load failure.
		case 100:
			// The label shows month-day and a 24-hour time, and it reflects when the reply
			// arrived, not server time.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			activity.refreshListView.onPullDownRefreshComplete();
			activity.refreshListView.onPullUpRefreshComplete();
			activity.refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
			JSONObject obj = (JSONObject)msg.obj;
			if(obj != null){
				// type false shows the server's "msg", or a built-in fallback text when msg is
				// absent.
				if(obj.optBoolean("type")){
					activity.showReports(obj.optJSONArray("jsonArray"));
				}else{
					AppUtils.showShortToastText(activity.appContext, obj.optString("msg", "发生未知错误"));
				}
			}else{
				AppUtils.showShortToastRes(activity.appContext, R.string.load_failed);
			}
			break;
		default:
			break;
		}
	}
}
