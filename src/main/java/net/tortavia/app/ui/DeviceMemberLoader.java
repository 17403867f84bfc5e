/*
 * Loads the device settings JSON through a per-user cache key, with forceRefresh passed to
 * loadJson. It sends the result to setting.handler as code 0x20009. On an exception obj stays
 * null, which the handler reports as a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

class DeviceMemberLoader implements Runnable {
	
	final DeviceSosSetting setting;

    DeviceMemberLoader(DeviceSosSetting param, boolean forceRefresh) {
		this.setting = param;
		this.forceRefresh = forceRefresh;
	}

	private final boolean forceRefresh;

	@Override
	public void run() {
		// 获取设备设置信息
		Message msg = setting.handler.obtainMessage(0x20009);
		String key = "getdeveiceMemnager" + setting.appContext.getUserId();
        DeviceMemberCallback cb = new DeviceMemberCallback(this);
        try {
			msg.obj = setting.appContext.loadJson(key, "http://app.example/action/json/deveice.jsp", forceRefresh, cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setting.handler.sendMessage(msg);
	}

}
