/*
 * Validates a date picked in a dialog and, if it passes, writes it into startDateText. The picked
 * day becomes the start and is checked against the end shown in endDateText, where "----/--/--"
 * means no end is set. It runs only while datePicked is false and then sets datePicked and
 * dateChanged, so later picks do nothing while the flag stays true.
 */
package net.velsaro.app.widget;

import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

class EndDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
	final HealthXuetangActivity activity;

	EndDateSetListener(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int month, int day) {
		if (!activity.datePicked) {
			// month from the picker is zero-based, so one is added; for example a month of 0 and a
			// day of 5 yield -01-05 after the year.
			String start = String.format("%4d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day));
			String endDateStr = activity.endDateText.getText().toString();

			long starttime = DateParser.toMillis(start + " 00:00:00");
			long endTime = System.currentTimeMillis();
			// With an end set, the start may not be after the end, may not be after now, and may
			// not be too far before the end; each failure shows a toast and returns.
			if (!endDateStr.equals("----/--/--")) {
				long time = DateParser.toMillis(endDateStr + " 00:00:00");
				if (starttime > time) {
					Toast.makeText(activity, "\u8D77\u59CB\u65F6\u95F4\u4E0D\u80FD\u5927\u4E8E\u7ED3\u675F\u65F6\u95F4", Toast.LENGTH_SHORT).show();
					return;
				}
				if (starttime > endTime) {
					Toast.makeText(activity, "\u4E0D\u80FD\u9009\u62E9\u672A\u6765\u7684\u65F6\u95F4", Toast.LENGTH_SHORT).show();
					return;
				}
				// at most seven days apart
				if (time - starttime > 604800000L) {
					Toast.makeText(activity, "\u65F6\u95F4\u95F4\u9694\u4E0D\u80FD\u8D85\u8FC77\u5929", Toast.LENGTH_SHORT).show();
					return;
				}
			} else if (endDateStr.equals("----/--/--")) {

				if (starttime > endTime) {
					Toast.makeText(activity, "\u4E0D\u80FD\u9009\u62E9\u672A\u6765\u7684\u65F6\u95F4", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// Reached only after every check passes; a rejected pick leaves both flags and the
			// text unchanged.
			activity.dateChanged = true;
			activity.datePicked = true;
			activity.startDateText.setText(start);
			return;
		}
	}
}
