/*
 * Handles the result of the TijianIntro request. It first re-enables the cancel button. On success
 * it returns RESULT_OK with owner.position to the caller and closes the screen.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.tortavia.app.AppException;

class TijianIntroResultHandler extends Handler {
    final TijianIntro owner;

    TijianIntroResultHandler(final TijianIntro outer) {
    	owner = outer;
    }
    
	@Override
	public void handleMessage(Message msg) {
		owner.cancelButton.setEnabled(true);
		if (msg.what >= 0) {
			Intent data = new Intent();
			data.putExtra("position", owner.position);
			owner.setResult(Activity.RESULT_OK, data);
			owner.finish();
		} else if (msg.what == -1) {
			((AppException) msg.obj).makeToast(owner);
		} else if (msg.what == -2) {
			// -2 carries a String in obj, shown as a short toast; -1 carries an AppException that
			// shows its own toast.
			Toast.makeText(owner, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
