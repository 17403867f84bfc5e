/*
 * Posts a comment on a worker thread and reports back through the activity's handler. The callback
 * adds the article id, user id and the listener's trimmed text to the request map, and the post
 * result becomes the message's obj.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.Map;

class SendTask implements Runnable {

	final SendClickListener owner;

	SendTask(SendClickListener sendClickListener) {
		super();
		owner = sendClickListener;
	}

	@Override
	public void run() {
		Message m = owner.activity.handler.obtainMessage(131083);
		TweeterHandlerCallback callback = new TweeterHandlerCallback() {

			@Override
			public Object onSendPost(String url, Map<String, String> map) {
				map.put("artjson", String.valueOf(owner.activity.artId));
				map.put("userid", String.valueOf(owner.activity.appContext.getUserId()));
				map.put("artcomment", owner.text);
				return null;
			}
		};
		callback.putAll(new AddCommentParams(this));

		try {
			m.obj = owner.activity.appContext.postForResult("http://health.example/action/json_201411/jigou.jsp", callback, "artJson");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even when the post throws, in which case obj is left unset.
		owner.activity.handler.sendMessage(m);
	}

}
