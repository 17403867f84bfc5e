/*
 * Builds the request map that fetches one article's details by id for the current user, asking for
 * all of its pictures.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

@SuppressWarnings("serial")
class TweetArticleParams extends HashMap {
	final TweetDetailsLoadTask owner;
	
	TweetArticleParams(TweetDetailsLoadTask task, int articleId ) {
		super();
		owner = task;
		put("action", "getartdetail");
		put("userid", owner.activity.appContext.getUserId() );
		put("fs_art_id", articleId);
		put("pic", "all");
	}
}
