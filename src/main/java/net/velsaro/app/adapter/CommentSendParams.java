/*
 * Builds the parameters for posting a comment: a fixed action, the user id, the article's
 * fs_art_id from the adapter's json, and the parent's text. currentID goes in as reply_id. All
 * values are captured when the map is built.
 */
package net.velsaro.app.adapter;

import java.util.HashMap;

class CommentSendParams extends HashMap {
	final CommentSendRunnable runnable;

	CommentSendParams(CommentSendRunnable runnable) {
		super();
		this.runnable=runnable;
		put("action", "setArticleCommentAdd");
		put("userid", this.runnable.parent.adapter.app.getUserId());
		put("fs_art_id", this.runnable.parent.adapter.json.optInt("fs_art_id"));
		put("content", this.runnable.parent.text);
		put("reply_id", this.runnable.parent.adapter.currentID);
	}

}
