/*
 * Stores the picked date on SportsRecord and shows it formatted in the date text.
 */
package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

class SportsRecordDateListener implements DatePickerDialog.OnDateSetListener {
	final SportsRecord record;
		SportsRecordDateListener(SportsRecord record){
			this.record=record;
		}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			record.year=year;
			// DatePicker months start at 0, so January arrives as 0 and is stored as 1.
			record.month=monthOfYear+1;
			record.day=dayOfMonth;
			record.dateText.setText(AppUtils.formatDate(record.year, record.month, record.day));
		}
	}
