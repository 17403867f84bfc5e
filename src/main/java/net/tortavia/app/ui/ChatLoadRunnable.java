/*
 * Runnable that only calls stopRecording on the chat content.
 */
package net.tortavia.app.ui;

class ChatLoadRunnable implements Runnable {
	
	final DoctorChatContent content;

    ChatLoadRunnable(DoctorChatContent param) {
		this.content = param;
	}

	@Override
	public void run() {
		content.stopRecording();
	}
	
}
