/*
 * Fetches the user's data record off the main thread and posts it to the profile page's handler as
 * message 131081. fetchCachedJson gets a cache key, the endpoint, forceRefresh and a fetcher that
 * queries with the user's uid. If it throws, the message still goes out with a null obj.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class UserDataUploadRunnable implements Runnable {
	final EditMyProfile profilePage;
	private final boolean forceRefresh;

	UserDataUploadRunnable(final EditMyProfile profilePage, boolean forceRefresh) {
		this.profilePage = profilePage;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		Message message = profilePage.handler.obtainMessage(131081);
		// cache key for this user's data
		String uid = "userdata" + profilePage.user.getUid();
		JsonResponseFetcher fetcher = new JsonResponseFetcher() {
			@Override
			public JSONObject fetchJson() throws Exception {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("uid", String.valueOf(profilePage.user.getUid())));
				return profilePage.appContext.queryJson("http://app.example/action/json_201411/userdata.jsp", params);
			}
		};
		try {
			message.obj = profilePage.appContext.fetchCachedJson(uid, "http://app.example/action/json_201411/userdata.jsp", forceRefresh, fetcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		profilePage.handler.sendMessage(message);
	}
}
