/*
 * Loads the user's own circles on a worker thread and posts the JSON to the fragment handler as a
 * 131073 message, which MySterDataHandler consumes.
 */
package net.lorlarel.fragment;

import android.os.Message;

class MySterLoadRunnable implements Runnable {
	final MySterFragment fragment;
	private final boolean refresh;
	MySterLoadRunnable(MySterFragment fragment,boolean refresh){
		this.fragment=fragment;
		this.refresh=refresh;
	}
	@Override
	public void run() {
		Message msg=fragment.handler.obtainMessage(131073);
		MySterLoadCallback callback = new MySterLoadCallback(this);
		// The cache key is per user, so user id 42 gives "getMyFriendSter42".
		String cache="getMyFriendSter"+fragment.session.getUserId();
		try {
			msg.obj=fragment.session.loadJson(
					cache, "http://app.example/action/json_201411/guanai_quanzi.jsp",
					refresh,callback);
		} catch (Exception e) {			
			e.printStackTrace();
		}
		// Always sent, with a null obj when loadJson throws.
		fragment.handler.sendMessage(msg);
	}
}
