package net.tortavia.app.ui;

import android.widget.NumberPicker;

class WeightPickerListener2 implements NumberPicker.OnValueChangeListener {

  final EditMyProfile activity;

  WeightPickerListener2(EditMyProfile activity) {
    this.activity = activity;
  }

  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    activity.user.setWeight(newVal);
  }
}
