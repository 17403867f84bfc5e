package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for the detail load. The userid and taskId are read from the detail activity when the
 * map is built.
 */
class TaskDetailParams extends HashMap // GuanaiTaskDetail.java
{
	final TaskDetailLoadThread loadThread;

	TaskDetailParams(TaskDetailLoadThread thread,String action) {
		this.loadThread = thread;
		put("action", action);
		put("userid", this.loadThread.detail.appContext.getUserId());
		put("taskId", this.loadThread.detail.taskId);
	}
}
