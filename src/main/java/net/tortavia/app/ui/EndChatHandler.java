/*
 * Handles the end-chat result after dismissing any progress dialog. A non-negative code returns
 * RESULT_OK and finishes the activity. A -1 code toasts the AppException in obj, and -2 toasts obj
 * as a string.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.tortavia.app.AppException;

class EndChatHandler extends Handler {
	
	final DoctorChatContentEnd end;

    EndChatHandler(DoctorChatContentEnd param) {
		super();
        this.end = param;
	}

	@Override
	public void handleMessage(Message msg) {
		if (end.progressDialog != null) {
			end.progressDialog.dismiss();
		}
		if (msg.what >= 0) {
			Intent data = new Intent();
			end.setResult(Activity.RESULT_OK, data);
			end.finish();
		} else if (msg.what == -1) {
			// 有异常--弹出错误消息
			AppException e = (AppException) msg.obj;
			e.makeToast(end);
		} else if (msg.what == -2) {
			// 弹出错误消息
			Toast.makeText(end, (String)msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
	
}
