/*
 * Validates a date picked in a dialog and, if it passes, writes it into endDateText. The local
 * enddate actually holds startDateText, and starttime holds the picked day. With a start set, the
 * picked day must not fall before the start or after now, and may be at most seven days after the
 * start. With the "----/--/--" placeholder, only the future check applies.
 */
package net.velsaro.app.widget;

import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

class HealthXuetangActivityStartDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
	final HealthXuetangActivity activity;

	HealthXuetangActivityStartDateSetListener(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int month, int day) {
		if (!activity.datePicked) {
			String enddate = activity.startDateText.getText().toString();
			String startDate = String.format("%4d-%02d-%02d", new Object[] {
					Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)
			});
			long starttime = DateParser.toMillis(startDate+ " 00:00:00");
			long currentTime = System.currentTimeMillis();
			if (!enddate.equals("----/--/--")) {
				long endTime = DateParser.toMillis(enddate + " 00:00:00");
				// endTime here is the start from startDateText, so this rejects a picked day
				// earlier than the start.
				if (endTime > starttime) {
					Toast.makeText(activity, "\u7ED3\u675F\u65F6\u95F4\u4E0D\u80FD\u5C0F\u4E8E\u5F00\u59CB\u65F6\u95F4", Toast.LENGTH_SHORT).show();
					return;
				}
				if (starttime > currentTime) {
					Toast.makeText(activity, "\u4E0D\u80FD\u9009\u62E9\u672A\u6765\u7684\u65F6\u95F4", Toast.LENGTH_SHORT).show();
					return;
				}
				// at most seven days apart
				if (starttime - endTime > 604800000L) {
					Toast.makeText(activity, "\u65F6\u95F4\u95F4\u9694\u4E0D\u80FD\u8D85\u8FC77\u5929", Toast.LENGTH_SHORT).show();
					return;
				}
				// Both success paths set dateChanged and datePicked before writing the text, so a
				// further pick is ignored while datePicked stays true.
				activity.dateChanged = true;
				activity.datePicked = true;
				activity.endDateText.setText(startDate);
				return;
			}
			if (enddate.equals("----/--/--")) {
				if (starttime > currentTime) {
					Toast.makeText(activity, "\u4E0D\u80FD\u9009\u62E9\u672A\u6765\u7684\u65F6\u95F4", Toast.LENGTH_SHORT).show();
					return;
				} else {
					activity.dateChanged = true;
					activity.datePicked = true;
					activity.endDateText.setText(startDate);
					return;
				}
			}
		}
	}
}
