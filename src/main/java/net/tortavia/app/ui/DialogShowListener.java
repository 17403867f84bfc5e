/*
 * When the dialog this is attached to appears, takes focus away from the comment input field.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
	final PostDetails details;
	
	DialogShowListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		details.commentInput.clearFocus();
	}

}
