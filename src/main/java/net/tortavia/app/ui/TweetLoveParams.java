/*
 * Builds the request map that likes the current article, using the activity's user id and
 * articleId reached through the task.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

@SuppressWarnings("serial")
class TweetLoveParams extends HashMap {
	final TweetRefreshTask owner;
	
	TweetLoveParams(TweetRefreshTask task) {
		super();
		owner = task;
		put( "action", "addarticleclove" );
		put( "userid", owner.activity.appContext.getUserId() );
		put( "fs_art_id", owner.activity.articleId );	
	}
}
