/*
 * Checks a start date picked in the date dialog before showing it. The date may not be in the
 * future. When an end date is shown, the start may not fall after it and may not be more than 30
 * days before it. A rejected date shows a toast and leaves the start text unchanged. An accepted
 * date sets startDateChanged and fills startDateText.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

class HealthSportsDateSetListener implements DatePickerDialog.OnDateSetListener {
    final HealthSports sports;

    HealthSportsDateSetListener(HealthSports sports) {
        this.sports = sports;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // This callback handles only the start date; when pickingEndDate is true it does nothing.
        if(!this.sports.pickingEndDate) {
            // DatePicker months are zero-based, so month 0 is written as 01, with zero-padded
            // month and day.
            String date = String.format("%4d-%02d-%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)});
            String endDate = this.sports.endDateText.getText().toString();
            long startMillis = DateParser.toMillis(date + " 00:00:00");
            long now = System.currentTimeMillis();
            // "----/--/--" is the placeholder for a missing end date. In that case only the
            // future-date check applies.
            if(!endDate.equals("----/--/--")) {
                long endMillis = DateParser.toMillis(endDate + " 00:00:00");
                if(startMillis > endMillis) {
                    Toast.makeText(this.sports, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                } else if(startMillis > now) {
                    Toast.makeText(this.sports, "不能选择未来的时间", Toast.LENGTH_SHORT).show();
                } else if(endMillis - startMillis > 2592000000L) {
                    // range longer than 30 days
                    Toast.makeText(this.sports, "时间间隔不能超过30天", Toast.LENGTH_SHORT).show();
                } else {
                    this.sports.startDateChanged = true;
                    this.sports.pickingEndDate = false;
                    this.sports.startDateText.setText(date);
                }
            } else if(endDate.equals("----/--/--")) {
                if(startMillis > now) {
                    Toast.makeText(this.sports, "不能选择未来的时间", Toast.LENGTH_SHORT).show();
                } else {
                    this.sports.startDateChanged = true;
                    this.sports.pickingEndDate = false;
                    this.sports.startDateText.setText(date);
                }
            }

        }
    }
}
