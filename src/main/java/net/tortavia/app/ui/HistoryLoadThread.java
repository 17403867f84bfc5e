/*
 * Fetches one page of the user's own questions on a background thread and posts the parsed list to
 * the given handler, with the load mode in arg1. Modes 2 and 3 pass true as the refresh flag and
 * mode 1 passes false. If a mode 1 load gets a reply more than a day old, the thread starts a
 * forced reload instead of sending a message.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;

import org.json.JSONObject;

/**
 * 线程加载网络数据
 */
class HistoryLoadThread extends Thread {

	private final int loadMode;
	private final int page;
	private final Handler handler;
	final DoctorChatHistory activity;

	HistoryLoadThread(DoctorChatHistory activity, int loadMode, int page, Handler handler) {
		this.activity = activity;
		this.loadMode = loadMode;
		this.page = page;
		this.handler = handler;
	}

	@Override
	public void run() {
		final Message msg = new Message();

		boolean isRefresh = false;
		if (loadMode == 2 || loadMode == 3)
			isRefresh = true;

		final LoadDataListener l = new LoadDataListener() {
			@Override
			public Map<String, Object> getMap() {
				final Map<String, Object> map = new HashMap<String, Object>();
				map.put("jsonrequest", "ai.chunyu.getMyQuestion");
				map.put("page_index", page);
				return map;
			}
		};
		l.putAll(new HistoryRequestParams(this, page));
		// Requesting page 1 clears pageFlag before the request is made.
		if (page == 1) {
			activity.pageFlag = 0;
		}
		try {
			List<Doc> data = new ArrayList<Doc>();
			// Example key: user 7 and page 2 give questionHistory72, with no separator between the
			// parts.
			JSONString jsonStr = activity.appContext.requestJsonString(page,
					"questionHistory" + activity.user.getUid() + page,
					"http://chat.example/action/json/chunyu.jsp", isRefresh, l);
			JSONObject jsobj = jsonStr.getArrry().getJSONObject(0);
			if (jsobj.has("refresh_time")) {
				activity.lastLoadTime = jsobj.getLong("refresh_time");
				// refresh_time is in seconds. In mode 1, a difference above 86400 seconds starts a
				// mode 2 load of page 0, and this run returns without posting anything.
				long dis = System.currentTimeMillis() / 1000 - activity.lastLoadTime;
				if (loadMode == 1 && dis > 24 * 60 * 60) {
					// 如果第一次进入，超过了1天，则强制刷新
					activity.startLoad(0, activity.handler, 2);
					return;
				}
			}
			// A missing pagesize counts as one page. A reply without dataArr is reported as -2
			// with no list.
			int index = 1;
			if (jsobj.has("pagesize"))
				index = jsobj.getInt("pagesize");
			if (jsobj.has("dataArr")) {
				String s = jsobj.getString("dataArr");
				data = JSONString.getlist(s);
				msg.what = index;
				msg.obj = data;
			} else
				msg.what = -2;

		} catch (final Exception e) {
			msg.what = -1;
			msg.obj = e;
			e.printStackTrace();
		}
		msg.arg1 = loadMode;
		handler.sendMessage(msg);
	}
}
