/*
 * Click handler on the message details screen that finishes the activity only when it was built
 * with action 1; with any other value the click does nothing.
 */
package net.tortavia.app.ui;

import android.view.View;

class SysmsgDetailsCloseListener implements View.OnClickListener {
	final SysmsgDetailsActivity activity;

	private final int action;

	SysmsgDetailsCloseListener(SysmsgDetailsActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (action == 1)
			activity.finish();
	}
}
