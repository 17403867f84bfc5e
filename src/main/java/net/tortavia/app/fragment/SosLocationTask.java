/*
 * Fetches the SOS location JSON in the background and posts it as code 131081, which
 * SosHealthPositionHandler passes to handleSosInfo. The message is sent even when loading throws,
 * with a null obj.
 */
package net.tortavia.app.fragment;

import android.os.Message;

class SosLocationTask implements Runnable {

	private final SosHealthPosition owner;

	SosLocationTask(SosHealthPosition owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = owner.handler.obtainMessage(131081);

		String cacheKey = "getsoslocationdata" + owner.appContext.getUserId();
		SosLocationRequest params = new SosLocationRequest(this);
		try {
			msg.obj = owner.appContext.loadJson(cacheKey,
					"http://api.example/action/json_201411/sos.jsp", true, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		owner.handler.sendMessage(msg);
	}
}
