/*
 * Validates the start date of a range picked in a dialog against the end date, the current time
 * and a 30-day limit, and accepts it at most once.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

/**
 * 区间缩放时候的日期选择监听器
 */
class RangeDateSetListener implements DatePickerDialog.OnDateSetListener{
 final HealthXueyaActivity activity;
 
 RangeDateSetListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 @Override
 public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
 	//只能选择1次，不能反复
 	if(activity.dateChosen){
 		return;
 	}
 	// The month and day are zero-padded; for example, month index 2 and day 5 give -03-05. The
 	// year is padded with spaces to width 4.
 	String mindate=String.format("%4d-%02d-%02d", year,monthOfYear + 1,dayOfMonth);
	String newdate=activity.endDateView.getText().toString();
	long newnum=DateParser.toMillis(mindate+" "+"00:00:00");
	long newlong=System.currentTimeMillis();
	long maxnum=0;
	// The placeholder ----/--/-- means no end date has been set, so only the future-time check
	// applies.
	if(!newdate.equals("----/--/--")){
		maxnum=DateParser.toMillis(newdate+" "+"00:00:00");
		if(newnum>maxnum){
			Toast.makeText(activity, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
		}else if(newnum>newlong){
			Toast.makeText(activity, "不能选择未来的时间", Toast.LENGTH_SHORT).show();
		}else if(maxnum-newnum>30*24*3600*1000L){
			Toast.makeText(activity, "时间间隔不能超过30天", Toast.LENGTH_SHORT).show();
		}else{
			activity.hasDateRange=true;
			activity.dateChosen=true;
			activity.startDateView.setText(mindate);
		}
	}else if(newdate.equals("----/--/--")){
		if(newnum>newlong){
			Toast.makeText(activity, "不能选择未来的时间", Toast.LENGTH_SHORT).show();
		}else{
			activity.hasDateRange=true;
			activity.dateChosen=true;
			activity.startDateView.setText(mindate);
		}
	}
 }
}
