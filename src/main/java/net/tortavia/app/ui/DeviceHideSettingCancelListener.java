/*
 * A dialog button listener that only dismisses the dialog it belongs to, leaving
 * DeviceHideSetting's values as they were.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceHideSettingCancelListener implements DialogInterface.OnClickListener {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingCancelListener(DeviceHideSetting paramDeviceHideSetting) {
        this.setting = paramDeviceHideSetting;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
