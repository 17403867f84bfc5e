/*
 * Moves SleepHistory's pager to the month chosen in a list dialog. List row which maps to page
 * dates.length-1-which.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SleepHistoryPickerListener implements android.content.DialogInterface.OnClickListener {
	final SleepHistory history;

	SleepHistoryPickerListener(final SleepHistory history) {
		this.history = history;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// It does nothing before an adapter exists, or when the chosen page is already shown. With
		// 4 dates, row 0 selects page 3.
		if (history.adapter != null
				&& history.pager.getCurrentItem() != history.dates.length - 1 - which) {
			history.pager.setCurrentItem(history.dates.length - 1 - which);
		}
	}

}
