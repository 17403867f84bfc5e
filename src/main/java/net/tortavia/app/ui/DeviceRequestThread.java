/*
 * Posts a single key/value device request on its own thread and returns the result to AddDevice's
 * handler as message 131088.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class DeviceRequestThread extends Thread {

	private final String key;
	private final String value;
	final AddDevice addDevice;

	DeviceRequestThread(AddDevice device, String key, String value) {
		this.addDevice = device;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		Message msg = addDevice.handler.obtainMessage(131088);
		// The HashMap cast below means these params must be a HashMap subclass.
		DeviceRequestParams deviceRequest = new DeviceRequestParams(DeviceRequestThread.this, key, value);
		try {
			msg.obj = addDevice.appContext.postForResult("http://api.example/action/json/deveice.jsp", (HashMap) deviceRequest, (String) null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		addDevice.handler.sendMessage(msg);
	}
}
