/*
 * Request parameters for one page of the sterUserAtten list: the current user id, the page number
 * and pic set to all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
class AttenTweetParams extends HashMap {
	final AttenTweetLoadRunnable runnable;
	
	AttenTweetParams(AttenTweetLoadRunnable runnable, int pageNum) {
		this.runnable = runnable;
		
		put("action", "sterUserAtten");
		put("userid", this.runnable.tweet.appContext.getUserId());
		put("pages", pageNum);
		put("pic", "all");
	}
	
}
