/*
 * Replaces the loading hint with the recording hint, but only while tooShort is false, so a
 * too-short notice is not overridden.
 */
package net.tortavia.app.ui;

import android.view.View;

class ChatHintShowRunnable implements Runnable {
	
	final DoctorChatContent content;

    ChatHintShowRunnable(DoctorChatContent param) {
		this.content = param;
	}

	@Override
	public void run() {
		if (!content.tooShort) {
            content.loadingHint.setVisibility(View.GONE);
            content.recordingHint.setVisibility(View.VISIBLE);
        }
	}
	
}
