/*
 * Maps the index chosen in a dialog list to a pager page in reverse order, so which 0 selects the
 * last page; e.g. with 5 dates, which 1 goes to page 3.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class BloodPressureHistoryDialogListener implements
		DialogInterface.OnClickListener {
	final BloodPressureHistory history;

	BloodPressureHistoryDialogListener(
			BloodPressureHistory bloodPressureHistory) {
		this.history = bloodPressureHistory;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Skipped when no adapter is set yet, or when the pager already shows that page.
		if (history.pagerAdapter != null
				&& history.pager.getCurrentItem() != history.dates.length - 1
						- which)
			history.pager.setCurrentItem(history.dates.length - 1 - which);
	}
}
