/*
 * Moves the glucose history pager to the month picked in a list dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class BloodGlucoseHistoryClickListener implements DialogInterface.OnClickListener {

	final BloodGlucoseHistory history;

	BloodGlucoseHistoryClickListener(BloodGlucoseHistory history) {
		this.history = history;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dialog rows run newest first and pages oldest first, so row which maps to page
		// length-1-which; with 12 labels, row 0 selects page 11. Nothing happens before the
		// adapter exists.
		if (history.pagerAdapter != null && history.viewPager.getCurrentItem() != history.monthLabels.length - 1 - which) 
			history.viewPager.setCurrentItem(history.monthLabels.length - 1 - which);
	}
}
