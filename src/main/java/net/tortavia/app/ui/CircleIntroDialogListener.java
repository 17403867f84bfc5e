/*
 * When the dialog is confirmed, it copies non-empty text from the shared input field into the
 * intro view and groupNote; empty input leaves both unchanged.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class CircleIntroDialogListener implements DialogInterface.OnClickListener {
	final FriendSterjieshao owner;

	CircleIntroDialogListener(FriendSterjieshao owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		String value = owner.inputEdit.getText().toString();
		if (value != null && value.length() > 0) {
			owner.contentView.setText(value);
			owner.groupNote = value;
		}
	}
}
