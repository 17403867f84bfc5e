package net.lorlarel.fragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Request parameters of the circle search: the centre's page type and its URL-encoded keyword.
 */
class FriendSearchCallback extends HashMap {
	final FriendSearchRunnable runnable;

	FriendSearchCallback(FriendSearchRunnable runnable) throws UnsupportedEncodingException {
		this.runnable = runnable;
		put("action", "getFriendSterSearch");
		put("userid", runnable.center.loader.getUserId());
		put("type", runnable.center.pageType);
		put("search_key", URLEncoder.encode(runnable.center.keyword, "utf-8"));
	}
}
