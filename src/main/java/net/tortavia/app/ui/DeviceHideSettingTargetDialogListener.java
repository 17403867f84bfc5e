/*
 * Confirms the step target. It reads the value the picker listener already wrote to setting.user
 * and shows it in targetView with its step unit.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceHideSettingTargetDialogListener implements
        DialogInterface.OnClickListener {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingTargetDialogListener(DeviceHideSetting paramDeviceHideSetting) {
        this.setting = paramDeviceHideSetting;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        int i = this.setting.user.getTarget();
        this.setting.targetView.setText(i + "步");
        this.setting.user.setTarget(i);
    }
}
