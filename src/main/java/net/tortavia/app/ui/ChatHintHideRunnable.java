/*
 * Hides the too-short hint and the record popup, then clears tooShort so ChatHintShowRunnable can
 * show the recording hint again.
 */
package net.tortavia.app.ui;

import android.view.View;

class ChatHintHideRunnable implements Runnable {
	
	final DoctorChatContent content;

    ChatHintHideRunnable(DoctorChatContent param) {
		this.content = param;
	}

	@Override
	public void run() {
		content.tooShortHint.setVisibility(View.GONE);
		content.recordPopup.setVisibility(View.GONE);
		content.tooShort = false;
	}
	
}
