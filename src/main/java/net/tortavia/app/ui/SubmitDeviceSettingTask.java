/*
 * Submits the device settings on a background thread and returns the Result to the settings
 * handler as message 131079, which toasts it and closes the screen on success.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SubmitDeviceSettingTask implements Runnable {
	
	final DeviceSetting deviceSetting;
	
	SubmitDeviceSettingTask(DeviceSetting setting){
		deviceSetting = setting;
	}
	
	@Override
	public void run() {
		Message msg = deviceSetting.handler.obtainMessage(131079);
		
		try {
			SubmitSettingCallback submitCallback = new SubmitSettingCallback(SubmitDeviceSettingTask.this);
			msg.obj = deviceSetting.appContext.postForResult("http://api.example/action/json/deveice.jsp",
					submitCallback, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		deviceSetting.handler.sendMessage(msg);
	}
}
