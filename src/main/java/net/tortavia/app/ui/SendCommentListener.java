/*
 * Reads the comment text and, when it is not empty, disables the send button, shows a sending
 * label and starts SendCommentTask, which reads content from this listener.
 */
package net.tortavia.app.ui;

import android.view.View;

class SendCommentListener implements View.OnClickListener {
	final PostDetails details;
	String content;

	SendCommentListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		content = details.commentInput.getText().toString();
		// Empty input does nothing, and the button stays enabled.
		if(content != null && content.length()>0){
			details.sendButton.setClickable(false);
			details.sendButton.setText("发送中");
			new Thread(new SendCommentTask(this)).start();
		}
	}

}
