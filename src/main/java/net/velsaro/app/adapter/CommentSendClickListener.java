/*
 * Reads the typed comment, disables the send button, switches it to a sending label and starts
 * CommentSendRunnable; CommentHandler restores the button afterwards.
 */
package net.velsaro.app.adapter;

import android.view.View;

class CommentSendClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	String text;

	CommentSendClickListener(CommentListAdapter adapter) {
		this.adapter = adapter; // remember outer obj
	}

	@Override
	public void onClick(View v) {
		text = adapter.edtInput.getText().toString();
		// Empty input does nothing, so no request is sent.
		if (text == null || text.length() <= 0) {
		} else {
			adapter.btnSend.setClickable(false);
			adapter.btnSend.setText("发送中");
			new Thread(new CommentSendRunnable(this)).start();
		}
	}
}
