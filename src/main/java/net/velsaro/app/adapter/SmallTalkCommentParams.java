/*
 * Builds the request parameters for posting a comment on the adapter's current post: the action
 * name, the user id, the post's art_id and the comment text, all read through the runnable's
 * parent.
 */
package net.velsaro.app.adapter;

import java.util.HashMap;

class SmallTalkCommentParams extends HashMap{
	
	final SmallTalkSendRunnable runnable;
	
	SmallTalkCommentParams(SmallTalkSendRunnable runnable) {
		this.runnable = runnable;
		put("action", "addarticlecomm");
		put("userid", runnable.parent.adapter.app.getUserId());
		put("fs_art_id", runnable.parent.adapter.tweet.optInt("art_id"));
		put("content", runnable.parent.content);
	}
}
