/*
 * Handles code 2 results for the detail screen. It toasts the message from the Result and asks for
 * the task details to be loaded again into detail.dataHandler.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

class TaskDetailHandler extends Handler {
	final GuanaiTaskDetail detail;

	TaskDetailHandler(GuanaiTaskDetail detail) {
		this.detail = detail;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Result res = null;
		switch (msg.what) {
		case 2:
			System.out.println("1111");
			// A code 2 message must carry a non-null Result.
			res = (Result) msg.obj;
			AppUtils.showShortToastText(detail.appContext, res.getMessage());
			detail.loadTaskDetail("getTaskDetails", 0,
					detail.dataHandler, 2, 0);

			break;
		}
	}
}
