/*
 * Forwards a tap on a list row to selectItem, passing the tapped position and ignoring the row
 * view and id.
 */
package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

//绑定 Item 的点击事件
class ItemClickListener implements AdapterView.OnItemClickListener{
 final HealthXueyaActivity activity;
 
 ItemClickListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3){
	 activity.selectItem(arg2);
 }
}
