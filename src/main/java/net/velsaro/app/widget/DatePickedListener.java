/*
 * Checks a date picked in the dialog against the current time before showing it in dateText.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

//日期选择框
class DatePickedListener implements DatePickerDialog.OnDateSetListener{
 final XueyaDatePickerClickListener owner;
 
 DatePickedListener(XueyaDatePickerClickListener owner){
 	this.owner=owner;
 }
 @Override
 public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
 	owner.activity.selectedYear=year;
 	// The picker's month is zero-based, so January arrives as 0 and is stored as 1.
 	owner.activity.selectedMonth=monthOfYear + 1;
 	owner.activity.selectedDay=dayOfMonth;
 	String newdate=AppUtils.formatDate(owner.activity.selectedYear, owner.activity.selectedMonth,owner.activity.selectedDay);
 	long newtime=System.currentTimeMillis();
 	// The selected year, month and day are stored even when the choice is rejected; only dateText
 	// waits for a time that is not in the future. A shown time such as 14:30 is completed to
 	// 14:30:00 before parsing.
 	if(DateParser.toMillis(newdate + " " +owner.activity.timeText.getText()+":00")>newtime){
 		AppUtils.showShortToastMsg(owner.activity, "不能选择未来的时间");
 	}else{
 		owner.activity.dateText.setText(newdate);
 	}
 }
}
