/*
 * Sends a forward request for the adapter's current tweet on a background thread. The answer goes
 * to the adapter's handler as message 131084, where SmallTalkHandler shows its message and passes
 * the returned object to putObject. The tweet is read from the shared adapter field when the
 * callback builds its parameters, so a later tap that replaces the field can change what is sent.
 */
package net.velsaro.app.adapter;

import android.os.Message;

import java.util.ArrayList;

import yx.nianjia.com.cnn.R;

class SmallTalkForwardRunnable implements Runnable {
	final SmallTalkForwardListener parent;

	SmallTalkForwardRunnable(final SmallTalkForwardListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		String URL = "http://service.example/action/json_201411/jigou.jsp";
		Message msg = parent.adapter.handler.obtainMessage(131084);
		// Non-negative actions give "postType=Trans&moaID=<user>&jgID=<jg_id or
		// -1>&artID=<art_id>&content=<send_java text>". The resource text is appended without URI
		// encoding, unlike the reply text in SmallTalkSendRunnable.
		final RequestCallback callback = new RequestCallback() {
			@Override
			public String obtainParam(int action) {
				ArrayList<String> arrayList = new ArrayList<String>();
				if (action < 0) {
					return "";
				} else {
					arrayList.add("postType=Trans");
					arrayList.add("moaID=" + parent.adapter.app.getUserId());
					arrayList.add("jgID="
							+ parent.adapter.tweet.optString("jg_id", "-1"));
					arrayList.add("artID="
							+ parent.adapter.tweet.optString("art_id"));
					arrayList.add("content="
							+ parent.adapter.context.getString(R.string.send_java));

					String instr = "";
					if (arrayList.size() > 0) {
						for (int i = 0; i < arrayList.size(); i++) {
							if (i == 0) {
								instr += arrayList.get(i);
							} else {
								instr += "&" + arrayList.get(i);
							}
						}
					}
					return instr;
				}
			}
		};
		// Further parameters from SmallTalkLikeParams are added to the callback before the
		// request.
		callback.putAll(new SmallTalkLikeParams(this));
		try {
			msg.obj = parent.adapter.app.requestResult(URL,
					callback, "artJson");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The message is not sent when the request threw, as the handler needs a result.
		if (msg.obj != null) {
			parent.adapter.handler.sendMessage(msg);
		}
	}
}
