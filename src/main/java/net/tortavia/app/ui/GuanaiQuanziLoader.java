/*
 * Background job that fetches the Guanai index data and posts it to guanai.resultHandler, using
 * the job type as the message code. Only type 1 builds a request. Other types send a message with
 * no payload and leave guanai.cacheValid untouched.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class GuanaiQuanziLoader implements Runnable {
	final Guanai guanai;
	private final int type;

	GuanaiQuanziLoader(Guanai guanai, int type) {
		this.guanai = guanai;
		this.type = type;
	}

	public void run() {
		// obtainMessage supplies the what code here. The sendMessage on resultHandler below
		// re-targets the message to that handler.
		Message msg = guanai.handler.obtainMessage(this.type);
		HashMap params = new HashMap();
		switch (this.type) {
		case 1:
			params.put("action", "getindex");
			params.put("userid", guanai.appCtx.getUserId());
			break;
		default:
			break;
		}
		try {
			switch (this.type) {
			case 1:
				// cache key derived from the request url, action and user
				String urlx = AppUtils.md5Hash16("http://api.example/action/json_201411/guanai_quanzi.jsp"
						+ "getindex" + guanai.appCtx.getUserId());
				// Every branch parses the same request; cacheValid stays true only when it was
				// true and the key is cached.
				if (guanai.cacheValid) {
					// fetchJson gets the same cache key and URL either way; this check only
					// decides the new value of cacheValid.
					if (guanai.appCtx.hasCache(urlx)) {
						msg.obj = guanai.appCtx.fetchJson(urlx,
								"http://api.example/action/json_201411/guanai_quanzi.jsp", params);
						guanai.cacheValid = true;
					} else {
						msg.obj = guanai.appCtx.fetchJson(urlx,
								"http://api.example/action/json_201411/guanai_quanzi.jsp", params);
						guanai.cacheValid = false;
					}
				} else {
					msg.obj = guanai.appCtx.fetchJson(urlx,
							"http://api.example/action/json_201411/guanai_quanzi.jsp", params);
					guanai.cacheValid = false;
				}
			}

		}

		catch (Exception e) {
			// On failure msg.obj stays null and the message is still sent, so the receiver must
			// handle a null result.
			e.printStackTrace();
		}
		guanai.resultHandler.sendMessage(msg);
	}
}
