/*
 * Builds the user-detail request map, filling the action name, user ID and current page number
 * from the task's homepage activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

// 获取用户详情的请求参数
class UserDetailParams extends HashMap
{
	final PersonalHomepageLoadTask loadTask;

	UserDetailParams(PersonalHomepageLoadTask task)
	{
		loadTask = task;
		put("action", "getUserDetail");
		put("userid", task.homepage.userId);
		put("pages", task.homepage.pageNum);
	}
}
