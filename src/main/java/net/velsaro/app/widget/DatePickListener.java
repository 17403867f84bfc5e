/*
 * Checks a date picked in the system date dialog and, if it passes, writes it to the activity's
 * end date view. It only acts while dateChosen is false, and the start and end click listeners
 * clear that flag before they open the dialog. Accepting a date sets both dateChosen and
 * hasDateRange, so later callbacks are ignored until the next click.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

/**
 * 日期选择监听类
 * 
 */
class DatePickListener implements DatePickerDialog.OnDateSetListener {

	final HealthXueyaActivity activity;

	DatePickListener(final HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;
	}

	/**
	 * 选择日期完毕监听处理
	 */
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		if (!this.activity.dateChosen) {
			String startDateText = this.activity.startDateView.getText()
					.toString();
			// DatePicker months start at 0, hence the +1; for example, month 0 and day 5 format as
			// -01-05 after the four-digit year.
			String chosedDate = String.format("%4d-%02d-%02d", new Object[] {
					Integer.valueOf(year), Integer.valueOf(month + 1),
					Integer.valueOf(day) });
			long chosedTime = DateParser.toMillis(new StringBuilder(String
					.valueOf(chosedDate)).append(" 00:00:00").toString());
			long nowTime = System.currentTimeMillis();
			// With no start date set, only the future-date check runs before the pick is accepted.
			if (startDateText.equals("----/--/--")) {
				if (chosedDate.equals("----/--/--"))
					return;
				if (chosedTime > nowTime) {
					Toast.makeText(this.activity, "不能选择未来的时间",
							Toast.LENGTH_SHORT).show();
					return;
				}

				this.activity.hasDateRange = true;
				this.activity.dateChosen = true;
				this.activity.endDateView.setText(chosedDate);
				return;
			}

			long startDateMillis = DateParser.toMillis(new StringBuilder(String
					.valueOf(startDateText)).append(" 00:00:00").toString());
			if (startDateMillis > chosedTime) {
				Toast.makeText(this.activity, "结束时间不能小于开始时间",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (chosedTime > nowTime) {
				Toast.makeText(this.activity, "不能选择未来的时间",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 2592000000 ms is 30 × 86,400,000 ms, so a range of exactly 30 days is accepted and
			// anything longer is rejected.
			if (chosedTime - startDateMillis > 2592000000L) {	
				Toast.makeText(this.activity, "时间间隔不能超过30天",
						Toast.LENGTH_SHORT).show();
			} else {
				this.activity.hasDateRange = true;
				this.activity.dateChosen = true;
				this.activity.endDateView.setText(chosedDate);
			}
		}
	}
}
