/*
 * Loads one page of the SmallTalk feed on a background thread through appContext.loadJson. It
 * always posts the result to the screen's handler under the given what code. The cache key joins a
 * fixed prefix, the user id and the page number, and refresh is passed on unchanged. If the call
 * throws, the message goes out with a null obj, which SmallTalkHandler shows as a failed load.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class SmallTalkLoadTask implements Runnable {
	final SmallTalk talk;
	private final boolean refresh;
	private final int page;
	private final int what;

	SmallTalkLoadTask(final SmallTalk talk, final int what, final int page,
			final boolean refresh) {
		this.talk = talk;
		this.what = what;
		this.page = page;
		this.refresh = refresh;
	}

	public void run() {
		Message msg = talk.handler.obtainMessage(what);
		String cacheKey = "getFriendSters" + talk.appContext.getUserId() + page;
		LoadHandler loadHandler = new LoadHandler() {

			@Override
			public void handle(int what, JSONObject jo) {
			}
		};
		loadHandler.putAll(new FriendSterPageParams(this, page));
		try {
			msg.obj = talk.appContext.loadJson(cacheKey,
					"http://app.example/action/json_201411/jigou.jsp", refresh, loadHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		talk.handler.sendMessage(msg);
	}
}
