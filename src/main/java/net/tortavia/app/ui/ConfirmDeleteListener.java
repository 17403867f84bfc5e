/*
 * Dialog button handler that confirms a post deletion and runs the network request on a new
 * thread, off the UI thread.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	
	final PostDetails details;

	ConfirmDeleteListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DeleteArticleRunnable(this)).start();
	}

}
