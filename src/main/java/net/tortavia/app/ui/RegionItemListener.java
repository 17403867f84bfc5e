/*
 * Stores the city picked in the second region dialog and splits its code into province, city and
 * area parts on the user.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class RegionItemListener implements DialogInterface.OnClickListener {

  final RegionPickerListener picker;

  RegionItemListener(RegionPickerListener picker) {
    this.picker = picker;
  }
  public void onClick(DialogInterface dialog, int which) {
    picker.activity.cityName = picker.names[which];
    picker.activity.areaCode = picker.codes[which];
    picker.activity.cityText.setText(new StringBuilder().append(picker.activity.provinceName).append(" ").append(picker.activity.cityName).toString());
    // the code packs province, city and area as two decimal digits each
    int province = picker.activity.areaCode/10000;
    // Example: code 110105 gives province 11, city 110105/100 - 1100 = 1, and area 110105 - 110000
    // - 100 = 5.
    int city = picker.activity.areaCode/100 - province*100; 
    int area = picker.activity.areaCode - province*10000 - city*100; 
    picker.activity.user.setProvinceCode(province);
    picker.activity.user.setCityCode(city);
    picker.activity.user.setAreaCode(area);
  }
}
