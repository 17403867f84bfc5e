/*
 * Handler for Guanai whose only case, 3, calls receiveTask again with the screen's context and its
 * current taskId; other codes get only Handler's default handling.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.velsaro.app.bean.Result;

class GuanaiReceiveTaskHandler extends Handler {
	final Guanai guanai;

	GuanaiReceiveTaskHandler(Guanai guanai) {
		this.guanai = guanai;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Result res = null;
		// Code 3 re-sends receiveTask for whichever taskId was bound last.
		switch (msg.what) {
		case 3:
			res = (Result) msg.obj;
			guanai.receiveTask(guanai.context, guanai.taskId);
			break;
		}
	}
}
