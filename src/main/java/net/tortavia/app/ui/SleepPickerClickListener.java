/*
 * Moves Sleep's view pager to the entry picked in a list dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SleepPickerClickListener implements android.content.DialogInterface.OnClickListener {
	final Sleep sleep;

	SleepPickerClickListener(final Sleep sleep) {
		this.sleep = sleep;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// pages are ordered in reverse relative to the list entries
		if (sleep.pagerAdapter != null
				&& sleep.viewPager.getCurrentItem() != sleep.dateLabels.length - 1 - which) {
			// With 5 labels, list row 0 selects page 4, and row 4 selects page 0.
			sleep.viewPager.setCurrentItem(sleep.dateLabels.length - 1 - which);
		}
	}

}
