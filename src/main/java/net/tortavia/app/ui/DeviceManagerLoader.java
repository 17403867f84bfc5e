/*
 * Loads one device's settings on a background thread and delivers the JSON to the settings
 * screen's handler as message 131081, which fills the settings views.
 */
package net.tortavia.app.ui;

import android.os.Message;

class DeviceManagerLoader implements Runnable {
	private final boolean refresh;
	private final String dev_imei;
	private final String mem_userid;
	final DeviceSetting deviceSetting;
	
	DeviceManagerLoader(DeviceSetting setting, boolean refresh, String imei, String userid){
		deviceSetting = setting;
		this.refresh = refresh;
		dev_imei = imei;
		mem_userid = userid;
	}

	@Override
	public void run() {
		Message msg = deviceSetting.handler.obtainMessage(131081);
		String cacheKey = "getdeveiceMemnager" + deviceSetting.appContext.getSessionKey() + "_" + dev_imei + "_" + mem_userid;
		// The IMEI and user id go to the callback and into the cache key with the session key.
		DeviceMemberCallback agentCallback = new DeviceMemberCallback(DeviceManagerLoader.this, dev_imei, mem_userid);
		try {

			msg.obj = deviceSetting.appContext.loadJson(cacheKey, "http://api.example/action/json/deveice.jsp", refresh, agentCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is sent even when loading threw, with obj left null, so the handler shows the
		// load-failed toast and still hides the progress bar.
		deviceSetting.handler.sendMessage(msg);
	}
}
