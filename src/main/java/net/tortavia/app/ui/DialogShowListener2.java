package net.tortavia.app.ui;

import android.content.DialogInterface;

class DialogShowListener2 implements DialogInterface.OnShowListener {

	final SmallTaklDetails activity;

	DialogShowListener2(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		activity.commentInput.clearFocus();
	}

}
