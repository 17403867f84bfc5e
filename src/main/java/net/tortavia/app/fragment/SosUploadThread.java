/*
 * Posts an SOS key and value to the server in the background and sends the response to the owner's
 * handler as code 131123. When no network is available, no request is made and no message is sent.
 */
package net.tortavia.app.fragment;

import android.os.Message;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class SosUploadThread extends Thread {

	final SosHealthPosition owner;
	private final String key;
	private final String value;

	SosUploadThread(SosHealthPosition owner, String key, String value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		Message msg = owner.handler.obtainMessage(131123);

		if (owner.appContext.isNetworkAvailable()) {

			SosUploadRequest params = new SosUploadRequest(this, key, value);
			try {
				msg.obj = ApiClient.postRequest((AppContext) owner.appContext,
						"http://api.example/action/json_201411/sos.jsp", params);
			} catch (AppException e) {
				e.printStackTrace();
			}
			owner.handler.sendMessage(msg);
		}
	}
}
