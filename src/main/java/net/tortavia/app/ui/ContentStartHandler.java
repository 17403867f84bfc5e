/*
 * Runs on the posting screen's message loop and turns results from its background workers into UI
 * changes. Code 200 shows the popup, 100 returns the new problem id to the caller and closes the
 * screen, and -1 or -2 show an error and re-enable the post button.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.tortavia.app.AppException;

/**
 * 发布问题回复
 */
class ContentStartHandler extends Handler {

	final DoctorChatContentStart activity;

	ContentStartHandler(DoctorChatContentStart activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 200) {
			activity.showPopup();
		}
		// Any other code, such as -3 from an interrupted DelayThread, changes nothing.
		if (msg.what == 100) {
			Intent data = new Intent();
			data.putExtra("id", msg.arg1);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else if (msg.what == -1) {
			((AppException) msg.obj).makeToast(activity);
			activity.postButton.setEnabled(true);
		} else if (msg.what == -2) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			activity.postButton.setEnabled(true);
		}
	}
}
