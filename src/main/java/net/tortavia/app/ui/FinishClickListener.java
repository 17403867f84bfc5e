/*
 * Click handler that closes the AppPushbox activity it was built with by calling finish on it.
 */
package net.tortavia.app.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final AppPushbox pushbox;

	FinishClickListener(AppPushbox pushbox) {
		super();
		this.pushbox = pushbox;
	}

	@Override
	public void onClick(View v) {
		pushbox.finish();
	}

}
