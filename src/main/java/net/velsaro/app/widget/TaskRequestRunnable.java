/*
 * Requests one page of tasks for the current user off the UI thread and sends the result to
 * FragmentXiaoxi's handler under the caller's what code. Page number and size come from handler()
 * and from the TaskOptParams entries merged in with putAll. It uses requestResult with no cache
 * key, and it sends the message even when the call threw, with obj left null.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/** @Description: 刷新数据 */
class TaskRequestRunnable implements Runnable {
	final FragmentXiaoxi fragment;
	private final int size;
	private final int page;
	private final int what;

	TaskRequestRunnable(FragmentXiaoxi xiaoxi, int what, int page, int size) {
		this.fragment = xiaoxi;
		this.what = what;
		this.page = page;
		this.size = size;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage(what);
		HandlerMap handler = new HandlerMap() {
			@Override
			protected Map<String, String> handler() {
				Map<String, String> money = new HashMap<String, String>();
				money.put("action_type", "gettask");
				money.put("user_userid", String.valueOf(fragment.appContext.getUserId()));
				// Numbers are sent as strings; for example, page 2 with size 20 gives
				// page_pageno=2 and page_size=20.
				money.put("page_pageno", page + "");
				money.put("page_size", size + "");
				return money;
			}
		};
		handler.putAll(new TaskOptParams(this, page, size));
		try {
			msg.obj = fragment.appContext.requestResult(
					"http://api.health-app.example/action/json/task.jsp", handler, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.handler.sendMessage(msg);
	}
}
