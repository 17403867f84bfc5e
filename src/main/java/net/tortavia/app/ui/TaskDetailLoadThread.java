/*
 * Worker thread that fetches task detail JSON and always posts one message to the given handler.
 * The message has code 0 with the result, or -1 with no payload on failure. The load type goes in
 * arg1 and the caller's position in arg2.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class TaskDetailLoadThread extends Thread
{
	private final int type;
	private final int page;
	private final Handler handler;
	private final String cacheKey;
	private final int position;
	final GuanaiTaskDetail detail;

	TaskDetailLoadThread(GuanaiTaskDetail detail, int type, String cacheKey, int page, int position, Handler handler)
	{
		this.detail = detail;
		this.type = type;
		this.cacheKey = cacheKey;
		this.page = page;
		this.position = position;
		this.handler = handler;
	}

	public void run()
	{
		Message msg = new Message();
		// Types 2 and 3 pass true as the refresh flag to requestJson; all other types pass false.
		boolean isRefresh = type == 2 || type == 3;
		try
		{
			TaskDetailParams params = new TaskDetailParams(this, cacheKey);
			// This is a per-user key: cacheKey "getTaskDetails" and user "42" give
			// "JSON_getTaskDetails_42_taskId".
			String url = "JSON_" + cacheKey + "_" + detail.appContext.getUserId() + "_taskId";
			Object obj = detail.appContext.requestJson(page, url, "http://api.example/action/json/task.jsp", isRefresh, params);

			msg.obj = obj;
			msg.what = 0;
		} catch (Exception e)
		{
			e.printStackTrace();
			msg.what = -1;
		}

		msg.arg1 = type;
		msg.arg2 = position;
		handler.sendMessage(msg);
	}
}
