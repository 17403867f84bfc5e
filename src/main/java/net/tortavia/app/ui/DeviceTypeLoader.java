package net.tortavia.app.ui;

import android.os.Message;

/**
 * Loads the device-type list and posts the result to AddDevice's handler as message 131110.
 */
class DeviceTypeLoader implements Runnable {
	
	final AddDevice addDevice;

	DeviceTypeLoader(AddDevice device) {
		addDevice = device;
	}

	@Override
	public void run() {
		// The message is sent even if the request throws; obj is then null.
		Message msg = addDevice.handler.obtainMessage(131110);
		String url = "getdeveicetype" + addDevice.appContext.getSessionKey();
		DeviceTypeCallback typeCallback = new DeviceTypeCallback(DeviceTypeLoader.this);
		try {
			
			// The cache key includes the session key, so cached results are per session. The true
			// argument asks loadJson to refresh.
			msg.obj = addDevice.appContext.loadJson(url, "http://api.example/action/json/deveice.jsp", true, typeCallback);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		addDevice.handler.sendMessage(msg);
	}
}
