/*
 * Dismisses the dialog whose button was pressed and changes nothing on DeviceHideSetting. Values
 * picked while the dialog was open stay as other listeners stored them.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceHideSettingDismissListener implements
        DialogInterface.OnClickListener {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingDismissListener(DeviceHideSetting paramDeviceHideSetting) {
        this.setting = paramDeviceHideSetting;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
