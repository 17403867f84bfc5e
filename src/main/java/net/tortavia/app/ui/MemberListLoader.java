/*
 * Loads the member list JSON through a per-user cache key, with forceRefresh passed to loadJson.
 * It sends the result to setting.handler as code 0x20025. An exception leaves obj null, which the
 * handler shows as a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

class MemberListLoader implements Runnable {
	
	final DeviceSosSetting setting;

    MemberListLoader(DeviceSosSetting param, boolean forceRefresh) {
		this.setting = param;
		this.forceRefresh = forceRefresh;
	}

	private final boolean forceRefresh;

	@Override
	public void run() {
		Message msg = setting.handler.obtainMessage(0x20025);
		String key = "getUserFamilySelf" + setting.appContext.getUserId();
        MemberListCallback cb = new MemberListCallback(this);
        try {
			msg.obj = setting.appContext.loadJson(key, "http://app.example/action/json/yishihu.jsp", forceRefresh, cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setting.handler.sendMessage(msg);
	}
	
}
