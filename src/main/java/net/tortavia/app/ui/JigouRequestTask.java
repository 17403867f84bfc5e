/*
 * Loads one page of jigou.jsp data through the owner's JSON cache and posts it to the given
 * handler. msg.what is 0 for the showjigou action and 1 for any other action, while arg1 keeps the
 * caller's what.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class JigouRequestTask implements Runnable {
	final FriendSterNew owner;
	private final Handler handler;

	JigouRequestTask(FriendSterNew owner, Handler handler, int what, String action, int page) {
		this.owner = owner;
		this.handler = handler;
		this.what = what;
		this.action = action;
		this.page = page;
	}

	private final int what;
	private final String action;
	private final int page;

	public void run() {
		Message msg = handler.obtainMessage(what);
		Object result = null;
		if (action.equals("showjigou")) {
			msg.what = 0;
		} else {
			msg.what = 1;
		}
		boolean ignoreCache = false;

		// The key joins action, user id, friendsterId and page, so each combination is cached
		// separately.
		String cacheKey = action + owner.appContext.getUserId() + "_"
				+ owner.friendsterId + "_" + page;
		// A caller what of 2 bypasses the cache.
		ignoreCache = (what == 2) ? true : false;
		JigouRequestParams params = new JigouRequestParams(
				this, action, page);

		try {
			result = owner.appContext.loadJson(cacheKey,
					"http://service.example/action/json_201411/jigou.jsp",
					ignoreCache, params);
		} catch (Exception e) {
			// On failure obj stays null.
			e.printStackTrace();
		}

		msg.obj = result;
		msg.arg1 = what;
		handler.sendMessage(msg);
	}
}
