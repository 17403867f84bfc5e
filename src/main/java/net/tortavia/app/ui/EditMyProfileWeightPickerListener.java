/*
 * Copies each new weight picker value straight into activity.user as the weight, with no mapping.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class EditMyProfileWeightPickerListener implements NumberPicker.OnValueChangeListener {

  final EditMyProfile activity;

  EditMyProfileWeightPickerListener(EditMyProfile activity) {
    this.activity = activity;
  }

  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    activity.user.setWeight(newVal);
  }
}
