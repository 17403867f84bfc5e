/*
 * Builds the request map that posts a comment, reached through the task: the user and article id
 * come from the activity, and the text comes from the send listener.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

@SuppressWarnings("serial")
class TweetCommentParams extends HashMap {
	final TweetSendTask owner;
	
	TweetCommentParams(TweetSendTask task) {
		super();
		owner = task;
		put( "action", "addarticlecomm" );
		put( "userid", owner.listener.activity.appContext.getUserId());
		put( "fs_art_id", owner.listener.activity.articleId );
		put( "content", owner.listener.content );
	}
}
