package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class JsonUploadThread extends Thread {
	final FriendSterNew owner;
	private final String tag;
	private final int what;
	private final Handler handler;
	private final String name;
	private final int type;
	private final String content;

	JsonUploadThread(FriendSterNew owner, String tag, int what,
			Handler handler, String name, int type, String content) {
		this.owner = owner;
		this.tag = tag;
		this.what = what;
		this.handler = handler;
		this.name = name;
		this.type = type;
		this.content = content;
	}

	/**
	 * Posts the message (the request parameters, with uploadParams' file) to jigou.jsp. arg2 is 0
	 * when online and -3 (0xfffffffd) when offline; obj is the reply, null when offline or when the
	 * post fails.
	 */
	public void run() {
		Message msg = new Message();
		JsonUploadParams params = new JsonUploadParams(this, name,
				type, content, tag);

		String cacheKey = "JSON_UP_" + tag + "_" + owner.currentUser.getUid();
		if (owner.appContext.isNetworkAvailable()) {
			msg.arg2 = 0;
			try {
				msg.obj = ApiClient.postForJsonString(owner.appContext, "http://service.example/action/json_201411/jigou.jsp",
						params, owner.uploadParams);
			} catch (AppException e) {
				e.printStackTrace();
			}
		} else {
			msg.arg2 = 0xfffffffd;
		}
		msg.arg1 = what;
		handler.sendMessage(msg);
	}
}
