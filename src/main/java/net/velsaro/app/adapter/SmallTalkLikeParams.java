/*
 * Builds the request parameters for liking the adapter's current post: the action name, the user
 * id and the post's art_id, read through the runnable's parent.
 */
package net.velsaro.app.adapter;

import java.util.HashMap;

class SmallTalkLikeParams  extends HashMap{
	
	final SmallTalkForwardRunnable runnable;
	
	SmallTalkLikeParams(SmallTalkForwardRunnable runnable) {
		this.runnable = runnable;
		put("action", "addarticleclove");
		put("userid", runnable.parent.adapter.app.getUserId());
		put("fs_art_id", runnable.parent.adapter.tweet.optInt("art_id"));
	}
}
