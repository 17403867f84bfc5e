/*
 * Worker thread for the Guanai screen that calls ApiClient.requestByName for the current user and
 * one task id. It posts the Result to the given handler as code 2.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class TaskListRequestThread extends Thread {
	private final String taskId;
	private final Handler handler;
	final Guanai guanai;

	TaskListRequestThread(Guanai guanai,String taskId, Handler handler) {
		this.guanai = guanai;
		this.taskId = taskId;
		this.handler = handler;
	}

	public void run() {
		Result res = new Result();
		try {
			// Nothing is posted when the network is down or AppException is thrown, so the handler
			// gets no failure message.
			if (guanai.appContext.isNetworkAvailable()) {
				res = ApiClient.requestByName(guanai.appContext,
						guanai.appContext.getUserId(),	taskId);
				Message msg = new Message();
				msg.what = 2;
				msg.obj = res;
				this.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			e.printStackTrace();
			return;
		}
	}
}
