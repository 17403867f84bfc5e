/*
 * Request parameters for posting a comment, taking the user id, article id and typed text through
 * the SendTask's owner chain.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class AddCommentParams extends HashMap{
	final SendTask task;

	AddCommentParams(SendTask task) {
		super();
		this.task = task;
		this.put("action", "addarticlecomm");
		this.put("userid", task.owner.activity.appContext.getUserId());
		this.put("fs_art_id", task.owner.activity.artId);
		this.put("content", task.owner.text);
	}
}
