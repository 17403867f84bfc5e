/*
 * Click listener that only dismisses the activity's popupWindow.
 */
package net.tortavia.app.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final DoctorChatContentStart activity;

	DismissClickListener(DoctorChatContentStart activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
