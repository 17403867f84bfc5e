/*
 * Opens a cancellable date dialog seeded with the activity's selected date and hands the pick to
 * DatePickedListener.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

//创建对话框
class XueyaDatePickerClickListener implements View.OnClickListener{
 final HealthXueyaActivity activity;
 
 XueyaDatePickerClickListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 /**
  * selectedMonth is one-based, so 1 is subtracted to match the dialog's zero-based month.
  */
 public void onClick(View arg0) {
   //创建一个日期对话框,选择结果交给 DatePickedListener 处理
   DatePickerDialog dpd=new DatePickerDialog(activity,new DatePickedListener(this),
      activity.selectedYear, activity.selectedMonth-1, activity.selectedDay);
   dpd.setCancelable(true);  //能后退取消掉日期选择框
   dpd.setCanceledOnTouchOutside(true); //在点击区域之外能取消选择框
   //对话框的显示
   dpd.show();
 }
 
}
