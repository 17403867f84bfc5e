/*
 * Closes the push box activity by calling finish on it when the attached view is clicked.
 */
package net.tortavia.app.ui;

import android.view.View;

class AppPushboxCloseListener implements View.OnClickListener {

	final AppPushbox pushbox;
	
	AppPushboxCloseListener(AppPushbox pushbox){
		this.pushbox = pushbox;
	}
	
	@Override
	public void onClick(View v) {
		pushbox.finish();
	}

	
}
