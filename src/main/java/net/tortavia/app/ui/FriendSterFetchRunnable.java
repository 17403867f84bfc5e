/*
 * Loads the friend-circle list off the main thread and posts it to the page's handler as message
 * 131088. fetchCachedJson receives a cache key, the endpoint, the forceRefresh flag and a fetcher
 * that runs the network query with the user id and the entries of FriendSterFetchParams. If the
 * call throws, the message goes out with a null obj, which the handler reports as a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class FriendSterFetchRunnable implements Runnable {
	final FriendSterAbout friendSterPage;
	private final boolean forceRefresh;

	FriendSterFetchRunnable(final FriendSterAbout friendSterPage, final boolean forceRefresh) {
		this.friendSterPage = friendSterPage;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		Message message = friendSterPage.handler.obtainMessage(131088);
		// cache key for the logged-in user's list
		String uid = "getfuwu" + friendSterPage.appContext.getUserId();
		JsonResponseFetcher fetcher = new JsonResponseFetcher() {
			@Override
			public JSONObject fetchJson() throws Exception {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// 用户编号
				params.add(new BasicNameValuePair("uid", String.valueOf(friendSterPage.appContext.getUserId())));
				// Each value is sent as its String.valueOf text, so a null value becomes "null".
				for (Map.Entry<String, Object> e : new FriendSterFetchParams(FriendSterFetchRunnable.this).entrySet())
					params.add(new BasicNameValuePair(e.getKey(), String.valueOf(e.getValue())));
				JSONObject object = friendSterPage.appContext.queryJson("http://app.example/action/json_201411/apppush.jsp", params);
				return object;
			}
		};
		try {
			message.obj = friendSterPage.appContext.fetchCachedJson(uid, "http://app.example/action/json_201411/apppush.jsp", forceRefresh, fetcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		friendSterPage.handler.sendMessage(message);
	}
}
