/*
 * Jumps the month pager to the month chosen in the dialog, but only once the pager adapter exists.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SportsMonthDialogListener implements
	android.content.DialogInterface.OnClickListener {
	final SportsHistory history;

	SportsMonthDialogListener(SportsHistory history) {
		this.history = history;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (null != history.pagerAdapter) {
			// Pages run in reverse of months, so choice which maps to page length-1-which: with 3
			// months, choice 0 opens page 2, which shows months[0].
			if (history.pager.getCurrentItem() != history.months.length - 1 - which) {
				history.pager.setCurrentItem(history.months.length - 1 - which);
			}
		}
	}
}
