package net.tortavia.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves presses on the record button unconsumed, so that they reach DoctorChatContent's
 * onTouchEvent, which records the voice message.
 */
class RecordTouchListener implements View.OnTouchListener {
	final DoctorChatContent content;

	RecordTouchListener(DoctorChatContent content) {
		this.content = content;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
