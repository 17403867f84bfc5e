/*
 * First step of region selection: records the chosen province and copies its cities into names and
 * codes. It then opens a second dialog whose RegionItemListener reads these arrays by the clicked
 * index.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import net.velsaro.app.bean.ApiResponse;

class RegionPickerListener implements DialogInterface.OnClickListener {

  String[] names;
  Integer[] codes;
  final EditMyProfile activity;

  RegionPickerListener(EditMyProfile activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.provinceName = activity.cityItems[which];
    names = new String[ApiResponse.regionCodes.get(activity.cityItems[which]).keySet().size()];
    codes = new Integer[ApiResponse.regionCodes.get(activity.cityItems[which]).keySet().size()];
    ApiResponse.regionCodes.get(activity.cityItems[which]).keySet().toArray(names); 
    // names[i] pairs with codes[i] only because keySet and values of the same unchanged map
    // iterate in the same order.
    ApiResponse.regionCodes.get(activity.cityItems[which]).values().toArray(codes); 

    Dialog alertDialog = new AlertDialog.Builder(activity)
    .setItems(names, new RegionItemListener(this)).create();
    alertDialog.show();
  }
}
