/*
 * Positive-button handler of the delete-comment dialog: it starts CommentDeleteRunnable on a new
 * thread, so the network delete runs off the UI thread.
 */
package net.velsaro.app.adapter;

import android.content.DialogInterface;

class CommentDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final CommentReplyClickListener parent;

	CommentDeleteConfirmListener(CommentReplyClickListener parent) {
		this.parent = parent; // remember outer obj
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
