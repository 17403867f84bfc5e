package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for the detail load. The userid and taskId are read from the detail activity when the
 * map is built.
 */
class TaskDetailLoadThread$1 extends HashMap // GuanaiTaskDetail.java
{
	final TaskDetailLoadThread loadThread;

	TaskDetailLoadThread$1(TaskDetailLoadThread paramTaskDetailLoadThread,String action) {
		this.loadThread = paramTaskDetailLoadThread;
		put("action", action);
		put("userid", this.loadThread.detail.appContext.getUserId());
		put("taskId", this.loadThread.detail.taskId);
	}
}
