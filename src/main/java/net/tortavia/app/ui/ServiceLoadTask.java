/*
 * Loads data for Service and posts it to service.handler under the same action code. 131097 loads
 * the organisation list, keyed by user id, and 131108 loads the banner images under one shared
 * key. refresh is passed straight to loadJson. obj stays null when loading throws, and
 * ServiceHandler reports that as a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class ServiceLoadTask implements Runnable {

	final Service service;
	private final int action;
	private final boolean refresh;
	
	ServiceLoadTask(Service service, int action, boolean refresh) {
		this.service = service;
		this.action = action;
		this.refresh = refresh;
	}
	
	@Override
	public void run() {
		Message message = service.handler.obtainMessage(action);
		message.obj = null;
		String url = null;
		String keyname = null;
		Map<String, String> flushCondition = null;
		// Any action other than these two leaves keyname, url and flushCondition null when
		// loadJson is called.
		switch (action) {
			case 131097:
				// 机构列表
				keyname = "getsterlist" + service.appContext.getUserId();
				url = "http://service.example/action/json_201411/jigou.jsp";
				// 指定缓存刷新条件
				flushCondition = new HashMap<String, String>() {

					private static final long serialVersionUID = 1L;
					
					{
						put("type", "false");
					}
				};
				flushCondition.putAll(new SterListParams(this));
				break;
			case 131108:
				// 查询广告条
				keyname = "getAPPImg";
				url = "http://service.example/action/json/sysapp.jsp";
				// 指定缓存刷新条件
				flushCondition = new HashMap<String, String>() {

					private static final long serialVersionUID = 1L;
					
					{
						put("type", "false");
						put("typeid", "4");
					}
				};
				flushCondition.putAll(new BannerParams(this));
				break;
		}
		try {
			message.obj = service.appContext.loadJson(keyname, url, refresh, flushCondition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		service.handler.sendMessage(message);
	}

}
