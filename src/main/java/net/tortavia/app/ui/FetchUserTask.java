/*
 * Runnable that loads a user's JSON through the app context's caching loader and posts the result
 * to MyProfile's shared UI handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

class FetchUserTask implements Runnable {
	final MyProfile profile;
	private final int userId, page;
	private final boolean useCache;

	FetchUserTask(MyProfile profile, int userId, int page, boolean useCache) {
		this.profile = profile;
		this.userId = userId;
		this.page = page;
		this.useCache = useCache;
	}

	@Override
	public void run() {
		// The key below picks the cache slot, e.g. own id 7 on page 1 gives getsteruser7_1, while
		// friend 9 seen by user 7 gives sterfrienduser7_9_1.
		FetchUserParams handler = new FetchUserParams(this, userId, page);
		// The cache key differs between the logged-in user and a friend
		String key = (userId == profile.appContext.getUserId())
				? "getsteruser" + userId + "_" + page : "sterfrienduser"
					+ profile.appContext.getUserId() + "_" + userId + "_" + page;
		// The message is sent even if loadJson throws, in which case obj stays null.
		Message msg = MyProfile.uiHandler.obtainMessage(131081);
		try {
			msg.obj = profile.appContext.loadJson(key, "http://api.example/action/json_201411/jigou.jsp", useCache, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MyProfile.uiHandler.sendMessage(msg);

	}
}
