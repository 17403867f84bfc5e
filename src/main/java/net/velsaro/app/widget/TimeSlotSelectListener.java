/*
 * Stores the chosen dialog item as a one-based timeSlot and shows its name in timeSlotText.
 */
package net.velsaro.app.widget;

import android.content.DialogInterface;

/** 时间段选择
 */
class TimeSlotSelectListener implements android.content.DialogInterface.OnClickListener {
	final HealthXuetangActivity activity;

	TimeSlotSelectListener(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.timeSlot = i + 1;
		// Example: item 0 gives slot 1 and timeSlotNames[0]. A slot outside 1 to 7 is still
		// stored, but the label stays unchanged.
		if (activity.timeSlot >= 1 && activity.timeSlot <= 7) {
			activity.timeSlotText.setText(activity.timeSlotNames[activity.timeSlot - 1]);
		}
	}
}
