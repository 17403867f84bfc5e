/*
 * Runs the circle search for the current keyword on a worker thread. The loaded JSON is posted to
 * the MissionCenter handler under the code given to the constructor, and the message is sent even
 * when loading throws.
 */
package net.lorlarel.fragment;

import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FriendSearchRunnable implements Runnable {

	final MissionCenter center;
	private final int what;
	private final boolean refresh;
	
	FriendSearchRunnable(MissionCenter center,int what,boolean refresh){
		this.center=center;
		this.what=what;
		this.refresh=refresh;
	}
	@Override
	public void run() {
		Message msg=center.handler.obtainMessage(what);
		try {
			FriendSearchCallback callback = new FriendSearchCallback(this);
			// Each keyword gets its own cache entry because the key embeds it URL-encoded; keyword
			// "a b" gives "getFriendSterSearcha+b".
			String cache = "getFriendSterSearch" + URLEncoder.encode(
					center.keyword, "utf-8");
			msg.obj=center.loader.loadJson(
					cache, "http://app.example/action/json_201411/guanai_quanzi.jsp",
					refresh,callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {			
			e.printStackTrace();
		}
		center.handler.sendMessage(msg);		
	}
}
