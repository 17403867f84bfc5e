/*
 * When the dialog this listener is attached to is shown, it clears focus from the adapter's input
 * field, so the field does not start out focused.
 */
package net.velsaro.app.adapter;

import android.content.DialogInterface;

class CommentDialogShowListener implements DialogInterface.OnShowListener {
	final CommentListAdapter adapter;

	CommentDialogShowListener(CommentListAdapter adapter) {
		this.adapter = adapter; // remember outer obj
	}

	@Override
	public void onShow(DialogInterface dialog) {
		adapter.edtInput.clearFocus();
	}
}
