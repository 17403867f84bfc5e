/*
 * When the dialog is confirmed, it locks the follow button, shows a pending label and starts
 * OutMemberTask on a new thread.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ApplyJoinDialogListener implements DialogInterface.OnClickListener {
	final FriendSterjieshao owner;

	ApplyJoinDialogListener(FriendSterjieshao owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Disabling clicks first stops repeated taps from starting more threads.
		owner.followButton.setClickable(false);
		owner.followButton.setText("请求中...");
		Thread t = new Thread(new OutMemberTask(this));
		t.start();
	}
}
