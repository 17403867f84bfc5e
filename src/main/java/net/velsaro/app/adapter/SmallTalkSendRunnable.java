/*
 * Posts a reply to the adapter's current tweet from a background thread. The result goes to the
 * adapter's handler as message 131083. The content comes from the listener's trimmed text and is
 * URI-encoded before it is joined into the query.
 */
package net.velsaro.app.adapter;

import android.net.Uri;
import android.os.Message;

import java.util.ArrayList;

class SmallTalkSendRunnable implements Runnable {
	final SmallTalkSendListener parent;

	SmallTalkSendRunnable(final SmallTalkSendListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		String URL = "http://service.example/action/json_201411/jigou.jsp";
		Message msg = parent.adapter.handler.obtainMessage(131083);
		final RequestCallback callback = new RequestCallback() {
			@Override
			public String obtainParam(int action) {
				// Non-negative actions give
				// "postType=Post&moaID=...&jgID=...&artID=...&content=...". A missing jg_id is
				// sent as "-1", and text such as "a b" is sent as "a%20b".
				ArrayList<String> arrayList = new ArrayList<String>();
				if (action < 0) {
					return "";
				} else {
					arrayList.add("postType=Post");
					arrayList.add("moaID=" + parent.adapter.app.getUserId());
					arrayList.add("jgID="
							+ parent.adapter.tweet.optString("jg_id", "-1"));
					arrayList.add("artID="
							+ parent.adapter.tweet.optString("art_id"));
					arrayList.add("content=" + Uri.encode(parent.content));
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
		// Parameters from SmallTalkCommentParams are merged into the callback before the post.
		callback.putAll(new SmallTalkCommentParams(this));
		try {
			msg.obj = parent.adapter.app.postForResult(URL,
					callback, "artJson");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent unconditionally, unlike in the forward runnable, so the handler's 131083 branch
		// runs after each attempt.
		parent.adapter.handler.sendMessage(msg);
	}
}
