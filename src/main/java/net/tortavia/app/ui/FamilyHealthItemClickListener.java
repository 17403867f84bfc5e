/*
 * Routes a tap on a health list row to a detail screen. It reads the row's "key_name" string from
 * the activity's stewardItems map at the tapped position. It compares that string, in order, with
 * entries 0 to 6 of the health_itemdata string array, and the first match picks the screen to
 * open. The row's "key_time" value goes along as an extra. A name that matches none of the seven
 * entries starts nothing.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import net.velsaro.app.widget.HealthSports;
import net.velsaro.app.widget.HealthXuetangActivity;
import net.velsaro.app.widget.HealthXueyaActivity;

import yx.nianjia.com.cnn.R;

class FamilyHealthItemClickListener implements AdapterView.OnItemClickListener {
	final MyFamilyHealthActivity activity;

	FamilyHealthItemClickListener(MyFamilyHealthActivity myFamilyHealthActivity) {
		activity = myFamilyHealthActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 未开通功能的提示
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setMessage("暂未开通该功能！");
		dialog.setNegativeButton("返回", null);
		// Each row must hold a "key_name" string, because str.equals is called on it directly
		// below.
		String str=(String) ((HashMap) activity.stewardItems.get(position)).get(
				"key_name");
		// The branches depend on the order of health_itemdata: index 0 opens HealthXueyaActivity
		// and index 6 opens CardiographManageCheck, so reordering the array changes which screen
		// each row opens.
		String[] itemStrings=activity.getResources().getStringArray(R.array.health_itemdata);
		Intent intent = new Intent();
		if (str.equals(itemStrings[0])) {
			// xueya
			intent.setClass(activity, HealthXueyaActivity.class);
			intent.putExtra("key_time", (String) ((HashMap) activity.stewardItems
					.get(position)).get("key_time"));
			activity.startActivity(intent);
		} else if (str.equals( itemStrings[1])) {
			// xuetang
			intent.setClass(activity, HealthXuetangActivity.class);
			intent.putExtra("key_time", (String) ((HashMap) activity.stewardItems
					.get(position)).get("key_time"));
			activity.startActivity(intent);
		} else if (str.equals( itemStrings[2])) {
			// yundong
			intent.setClass(activity, HealthSports.class);
			intent.putExtra("key_time", (String) ((HashMap) activity.stewardItems
					.get(position)).get("key_time"));
			activity.startActivity(intent);
		} else if (str.equals( itemStrings[3])) {
			// shuimian
			intent.putExtra("key_time", (String) ((HashMap) activity.stewardItems
					.get(position)).get("key_time"));
			// This branch puts the extra before setting the class; the order of putExtra and
			// setClass does not change the launch.
			intent.setClass(activity, MyFamilySleepActivity.class);
			activity.startActivity(intent);
		} else if (str.equals( itemStrings[4])) {
			// dingwei
			intent.setClass(activity, LocationView.class);
			intent.putExtra("key_time", (String) ((HashMap) activity.stewardItems
					.get(position)).get("key_time"));
			activity.startActivity(intent);

		} else if (str.equals( itemStrings[5])) {
			intent.setClass(activity, SosManageCheckActivity.class);
			intent.putExtra("key_time", (String) ((HashMap) activity.stewardItems
					.get(position)).get("key_time"));
			activity.startActivity(intent);
		} else if (str.equals( itemStrings[6])) {
			// xindian
			intent.setClass(activity, CardiographManageCheck.class);
			intent.putExtra("key_time", (String) ((HashMap) activity.stewardItems
					.get(position)).get("key_time"));
			activity.startActivity(intent);
		}
	}
}
