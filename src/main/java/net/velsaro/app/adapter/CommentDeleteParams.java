/*
 * Builds the parameters for deleting a comment: a fixed action, the signed-in user id and the
 * adapter's currentID. The values are read through the runnable's parent chain when the map is
 * built, so later changes to currentID do not affect it.
 */
package net.velsaro.app.adapter;

import java.util.HashMap;

class CommentDeleteParams extends HashMap {
	final CommentDeleteRunnable runnable;

	CommentDeleteParams(CommentDeleteRunnable runnable) {
		super();
		this.runnable=runnable;
		put("action", "setArticleCommentDel");
		put("userid", this.runnable.parent.parent.adapter.app.getUserId());
		put("fs_comm_id", this.runnable.parent.parent.adapter.currentID);
	}

}
