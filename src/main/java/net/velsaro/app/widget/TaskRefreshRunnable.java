/*
 * Loads the current user's task list off the UI thread and sends it to FragmentXiaoxi's handler as
 * code 131112. Request fields come from the HandlerMap's handler() plus the entries of
 * TaskRefreshParams merged in with putAll. The loadJson result goes in obj, which stays null if
 * the call threw.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/** @Description: 刷新数据 */
class TaskRefreshRunnable implements Runnable {
	final FragmentXiaoxi fragment;
	/**
	 * This is passed to loadJson as its cache flag.
	 */
	private final boolean flag;

	TaskRefreshRunnable(FragmentXiaoxi xiaoxi, boolean flag) {
		this.fragment = xiaoxi;
		this.flag = flag;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage(131112);
		// For example, user 42 gives the cache key gettask42.
		String key = "gettask" + fragment.appContext.getUserId();
		HandlerMap maps = new HandlerMap() {
			@Override
			protected Map<String, String> handler() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("action_type", "gettask");
				map.put("user_userid", String.valueOf(fragment.appContext.getUserId()));
				return map;
			}
		};
		maps.putAll(new TaskRefreshParams(this));
		try {
			msg.obj = fragment.appContext.loadJson(key,
					"http://api.health-app.example/action/json/task.jsp", flag,
					maps);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fragment always gets a reply; after a failure obj is null.
		fragment.handler.sendMessage(msg);
	}
}
