package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

/**
 * Takes the picked time, rejecting any moment later than now.
 */
class MeasureTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final MeasureTimeClickListener clickListener;

	MeasureTimeSetListener(MeasureTimeClickListener measuretimeclick) {
		super();
		this.clickListener = measuretimeclick;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// hour and minute are stored before the check, so a rejected time still seeds the next
		// picker.
		this.clickListener.activity.hour = hourOfDay;
		this.clickListener.activity.minute = minute;
		String ts = AppUtils.formatTime(this.clickListener.activity.hour, this.clickListener.activity.minute);
		// Builds dateText plus the formatted time with ":00" appended, then parses it to
		// milliseconds for comparison with the current clock.
		long ts1 = System.currentTimeMillis(),ts2 = DateParser.toMillis(this.clickListener.activity.dateText.getText()+" "+ts+":00");
		if(ts2>ts1) {
			// A future time only shows the toast, and timeText keeps its old value.
			AppUtils.showShortToastMsg(this.clickListener.activity, "不能选择未来的时间");
		}else  this.clickListener.activity.timeText.setText(ts);
	}
}
