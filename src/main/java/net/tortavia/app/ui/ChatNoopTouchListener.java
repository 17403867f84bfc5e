/*
 * Ignores every touch and returns false, so the event is not consumed and normal handling
 * continues.
 */
package net.tortavia.app.ui;

import android.view.MotionEvent;
import android.view.View;

class ChatNoopTouchListener implements View.OnTouchListener {
	
	final DoctorChatContent content;

    ChatNoopTouchListener(DoctorChatContent param) {
		this.content = param;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
