/*
 * Posts the DeviceSettingCallback map through postForResult and sends the Result to
 * setting.handler as code 0x20007. An exception leaves obj null, which the handler shows as a
 * submit failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class DeviceSettingLoader implements Runnable {
	
	final DeviceSosSetting setting;

    DeviceSettingLoader(DeviceSosSetting param) {
		this.setting = param;
	}

	@Override
	public void run() {
		Message msg = setting.handler.obtainMessage(0x20007);
        HashMap cb = new DeviceSettingCallback(this);
        try {
			msg.obj = setting.appContext.postForResult("http://app.example/action/json/deveice.jsp", cb, (String)null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setting.handler.sendMessage(msg);
	}
	
}
