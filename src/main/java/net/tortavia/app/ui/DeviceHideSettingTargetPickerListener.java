/*
 * Keeps setting.target and the user's target in step with the number picker as it moves. Each
 * picked option's text is parsed as an int.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class DeviceHideSettingTargetPickerListener implements
        NumberPicker.OnValueChangeListener {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingTargetPickerListener(DeviceHideSetting paramDeviceHideSetting) {
        this.setting = paramDeviceHideSetting;
    }

    public void onValueChange(NumberPicker paramNumberPicker, int paramInt1,
                              int paramInt2) {
        // The new picker value, paramInt2, is used as an index into targetOptions, so the picker's
        // range must match the array's indices. For example, value 3 selects targetOptions[3]. A
        // non-numeric option throws NumberFormatException.
        this.setting.target = Integer.parseInt(this.setting.targetOptions[paramInt2]);
        this.setting.user.setTarget(this.setting.target);
    }
}
