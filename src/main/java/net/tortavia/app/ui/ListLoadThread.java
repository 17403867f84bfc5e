/*
 * Loads one page of the question index on a background thread and posts it to the given handler.
 * The server's page count becomes the message code and the load mode goes in arg1. Besides the
 * list, it updates lastLoadTime, dateStr and a yimai preference on the activity. If a first load
 * gets data more than a day old, it starts a forced reload instead of replying.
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
class ListLoadThread extends Thread {

	private final int loadMode;
	private final int page;
	private final Handler handler;
	final DoctorChatList activity;

	ListLoadThread(DoctorChatList activity, int loadMode, int page, Handler handler) {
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
				map.put("jsonrequest", "ai.chunyu.getIndex");
				map.put("page_index", page);
				// activity.lastId is read when getMap runs, not when the listener is built, so the
				// page-1 reset below still affects it if getMap is called later.
				map.put("lastpage", activity.lastId);
				return map;
			}
		};
		l.putAll(new ListRequestParams(this, page));
		// Page 1 clears lastId before the cache key is built, so its key always ends in _0.
		if (page == 1) {
			activity.lastId = 0;
		}
		try {
			List<Doc> data = new ArrayList<Doc>();
			// Example key: user 7, page 2 and lastId 5 give JSON_CHUNYU_getIndex_7_2_5.
			JSONString jsonStr = activity.appContext.requestJsonString(page,
					"JSON_CHUNYU_getIndex_" + activity.user.getUid() + "_" + page + "_"
							+ activity.lastId, "http://chat.example/action/json/chunyu.jsp", isRefresh, l);
			JSONObject jsobj = jsonStr.getArrry().getJSONObject(0);
			if (jsobj.has("refresh_time")) {
				activity.lastLoadTime = jsobj.getLong("refresh_time");
				long dis = System.currentTimeMillis() / 1000 - activity.lastLoadTime;
				if (loadMode == 1 && dis > 24 * 60 * 60) {
					// 如果第一次进入，超过了1天，则强制刷新
					activity.startLoad(0, activity.handler, 2);
					return;
				}
			}
			if (jsobj.has("datestr"))
				activity.dateStr = jsobj.getString("datestr");
			int index = 1;
			if (jsobj.has("pagesize"))
				index = jsobj.getInt("pagesize");
			// Only the presence of yimai matters; its value is not read, and 1 is stored under
			// slot 0.
			if (jsobj.has("yimai")) {
				activity.savePref("yimai", 0, 1);
			}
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
