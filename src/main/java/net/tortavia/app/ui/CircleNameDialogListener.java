/*
 * Checks the dialog's input as a circle name. A valid name is shown and stored as groupName;
 * otherwise a toast explains the allowed characters.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

import net.tellatra.util.AppUtils;

import java.util.regex.Pattern;

class CircleNameDialogListener implements DialogInterface.OnClickListener {
	final FriendSterjieshao owner;

	CircleNameDialogListener(FriendSterjieshao owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		String value = owner.inputEdit.getText().toString();
		// Empty input is ignored without any toast.
		if (value != null && value.length() > 0) {
			// letters, digits, ASCII punctuation and CJK ideographs
			if (Pattern.compile("^[\\p{Alnum}\\p{Punct}一-龥]+$").matcher(value)
					.matches()) {
				owner.nameView.setText(value);
				owner.groupName = value;
			} else {
				// Neither nameView nor groupName changes on a rejected name.
				AppUtils.showShortToastMsg(owner, "圈子名称只支持中英文、数字、符号");
			}
		}
	}
}
