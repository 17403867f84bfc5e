/*
 * Builds the readmessage request map from the task's shortMessage user id and a page number, and
 * keeps the task.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class ReadMessageParams extends HashMap{
	final ShortMessageLoadTask loadTask;
	
	ReadMessageParams(ShortMessageLoadTask task, int page){
		loadTask = task;
		this.put("action", "readmessage");
		this.put("userid", task.shortMessage.userId);
		this.put("pages", page);
	}
}
