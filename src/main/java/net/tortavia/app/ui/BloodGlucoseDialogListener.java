/*
 * Date dialog listener that moves the activity's pager to the date picked in the dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

/** 选择日期对话框监听
*/
class BloodGlucoseDialogListener implements DialogInterface.OnClickListener {

final BloodGlucose activity;

BloodGlucoseDialogListener(BloodGlucose activity) {
	this.activity = activity;
}

@Override
public void onClick(DialogInterface dialog, int which) {
	if (activity.pagerAdapter != null) {
		// Dialog rows and pager pages run in opposite order. With 7 labels, row 0 maps to page 6.
		// Nothing happens before an adapter exists.
		if (activity.viewPager.getCurrentItem() != activity.dateLabels.length - 1 - which) {
			activity.viewPager.setCurrentItem(activity.dateLabels.length - 1 - which);
		}
	}
}

}
