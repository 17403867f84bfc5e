/*
 * Request parameters for one task-list page: the action, the user id read through the loading
 * thread's owner, and that thread's page index.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * 获取任务列表的请求参数
 */
class TasksListLoadParams extends HashMap {
	final TasksListLoadThread owner;

	TasksListLoadParams(TasksListLoadThread paramTaskListLoadThread) {
		owner = paramTaskListLoadThread;

		put("action", "sterfamilyindexself");
		put("userid", owner.owner.appContext.getUserId());
		put("pages", owner.pageIndex);
	}

}
