/*
 * Applies the results of FragmentXiaoxi's task requests on the UI thread. Code 131112 carries task
 * JSON, which is stored in taskInfo and then shown as an error toast or laid out into title, logo,
 * content and buttons by opt_type. Codes 131113, 131114 and 131115 carry a Result and reload the
 * tasks when it is OK; 131113 also toasts its message.
 */
package net.velsaro.app.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

@SuppressLint("HandlerLeak")
class XiaoxiMessageHandler extends Handler {
	final FragmentXiaoxi xiaoxi;

	XiaoxiMessageHandler(FragmentXiaoxi dataXiaoxi) {
		this.xiaoxi = dataXiaoxi;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 131112:// 任务刷新
			if (paramMessage.obj != null) {
				xiaoxi.taskInfo = ((JSONObject) paramMessage.obj);
				// A missing or false type field counts as failure; the toast shows msg, or the
				// unknow_error string when msg is absent.
				if (!xiaoxi.taskInfo.optBoolean("type", false)) {
					AppUtils.showShortToastMsg(xiaoxi.context,
							xiaoxi.taskInfo.optString("msg", xiaoxi.getString(R.string.unknow_error)));
				} else {
					xiaoxi.missionTitleView.setText(xiaoxi.taskInfo.optString("title"));
					String pic = xiaoxi.taskInfo.optString("pic_file");
					if (StringUtils.isEmpty(pic) == false) {
						if (pic.startsWith("http://")) {
							xiaoxi.imageLoader.display(pic, xiaoxi.missionLogo);
						}
					}
					// opt_type 0 shows only the now button, built with arguments 2 and 131114; 2
					// shows both buttons, built with 1 and 131113 or 0 and 131115; 1 hides both.
					// Other values leave the buttons unchanged.
					if (xiaoxi.taskInfo.optInt("opt_type", 0) == 0) {
						xiaoxi.missionContentView.setText(xiaoxi.taskInfo.optString("summary"));
						xiaoxi.nowButton.setVisibility(View.VISIBLE);
						xiaoxi.laterButton.setVisibility(View.GONE);
						xiaoxi.nowButton.setText("现在就去");
						xiaoxi.laterButton.setText("下次再去");
						xiaoxi.nowButton.setOnClickListener(xiaoxi.createOptListener(
								xiaoxi.taskInfo.optInt("content_user_id"), 2, 131114));
					} else if (xiaoxi.taskInfo.optInt("opt_type", 0) == 1) {// 完成关爱分享
						xiaoxi.missionContentView.setText("完成关爱分享！");
						xiaoxi.nowButton.setVisibility(View.GONE);
						xiaoxi.laterButton.setVisibility(View.GONE);
					} else if (xiaoxi.taskInfo.optInt("opt_type", 0) == 2) {// 完成关爱分享了吗？
						xiaoxi.missionContentView.setText("完成关爱分享了吗？");
						xiaoxi.nowButton.setVisibility(View.VISIBLE);
						xiaoxi.laterButton.setVisibility(View.VISIBLE);
						xiaoxi.nowButton.setText("完成了");
						xiaoxi.laterButton.setText("还没有");
						xiaoxi.nowButton.setOnClickListener(xiaoxi.createOptListener(
								xiaoxi.taskInfo.optInt("content_user_id"), 1, 131113));
						xiaoxi.laterButton.setOnClickListener(xiaoxi.createOptListener(
								xiaoxi.taskInfo.optInt("content_user_id"), 0, 131115));
					}
					long time2 = new Date().getTime();
					// refresh_time is in seconds and defaults to now, so a missing field gives a
					// difference of 0 and no refresh. A refresh_time 50000 seconds old exceeds
					// 43200, which is 12 hours, and reloads the tasks when the network is
					// available.
					xiaoxi.lastUpdate = xiaoxi.taskInfo.optLong("refresh_time", time2 / 1000);
					if (time2 / 1000 - xiaoxi.lastUpdate > 12 * 3600 && xiaoxi.appContext.isNetworkAvailable()) {// 自动刷新
						xiaoxi.fetchTasks(true);
					}
				}
			}
			break;
		case 131113:// 完成任务
			if (paramMessage.obj != null) {
				Result result = (Result) paramMessage.obj;
				AppUtils.showShortToastMsg(xiaoxi.context, result.getMessage());
				if (result.OK()) {
					xiaoxi.fetchTasks(true);
				}
			}
			break;
		case 131114:
			if (paramMessage.obj != null && ((Result) paramMessage.obj).OK()) {
				xiaoxi.fetchTasks(true);
			}
			break;
		case 131115:// 没有完成任务
			if (paramMessage.obj != null && ((Result) paramMessage.obj).OK()) {
				xiaoxi.fetchTasks(true);
			}
			break;
		}
		// Every message, whether matched or not, also reaches Handler's default handleMessage.
		super.handleMessage(paramMessage);
	}
}
