/*
 * Fetches the details screen's article JSON on a background thread through
 * appContext.requestResult, using AddLoveParams as parameters. The result is posted to the
 * screen's handler as message 131084. If the call throws or returns null, nothing is posted.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class SmallTaklDetailsLoader implements Runnable {
	final SmallTaklDetails details;

	SmallTaklDetailsLoader(final SmallTaklDetails details) {
		this.details = details;
	}

	public void run() {
		Message msg = details.handler.obtainMessage(131084);
		LoadHandler loadHandler = new LoadHandler() {

			@Override
			public void handle(int what, JSONObject jo) {
			}
		};
		loadHandler.putAll(new AddLoveParams(this));
		try {
			msg.obj = details.appContext.requestResult("http://app.example/action/json_201411/jigou.jsp",
					loadHandler, "artJson");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (msg.obj != null) {
			details.handler.sendMessage(msg);
		}
	}
}
