/*
 * Worker thread that calls ApiClient.requestByName for the current user and one task id. It posts
 * the Result to the given handler as code 2.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class TaskDetailRequestThread extends Thread
{
	private final String taskId;
	private final Handler handler;
	final GuanaiTaskDetail detail;

	TaskDetailRequestThread(GuanaiTaskDetail detail, String taskId, Handler handler)
	{
		this.detail = detail;
		this.taskId = taskId;
		this.handler = handler;
	}

	public void run()
	{
		Result res = new Result();
		try
		{
			// With no network, or when the call throws AppException, no message is posted, so the
			// handler never hears of the attempt.
			if (detail.appContext.isNetworkAvailable())
			{
				res = ApiClient.requestByName(detail.appContext, detail.appContext.getUserId(), taskId);
				Message msg = new Message();
				msg.what = 2;
				msg.obj = res;
				this.handler.sendMessage(msg);
			}
		} catch (AppException e)
		{
			e.printStackTrace();
			return;
		}
	}
}
