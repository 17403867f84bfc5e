/*
 * Reads and trims the comment box, and for non-empty text changes the send button's label and
 * starts a background SendTask, which reads the text field.
 */
package net.tortavia.app.ui;

import android.view.View;

class SendClickListener implements View.OnClickListener {

	final SmallTaklDetails activity;

	SendClickListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	/**
	 * Written on the UI thread before the task starts; a later click replaces it.
	 */
	String text;

	@Override
	public void onClick(View v) {
		text = activity.commentInput.getText().toString().trim();
		if (text != null && text.length() > 0) {
			activity.sendButton.setText("发送中");
			new Thread(new SendTask(this)).start();
		}
	}
}
