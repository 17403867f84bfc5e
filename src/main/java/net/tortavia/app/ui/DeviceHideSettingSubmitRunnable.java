/*
 * Submits the settings held in DeviceHideSettingSubmitParams and always posts message 131079 to
 * setting.handler. obj is the Result, or null if the post throws. The handler toasts the Result
 * message and closes the screen only on success.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class DeviceHideSettingSubmitRunnable implements Runnable {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingSubmitRunnable(DeviceHideSetting paramDeviceHideSetting) {
        this.setting = paramDeviceHideSetting;
    }

    public void run() {
        Message localMessage = setting.handler.obtainMessage(131079);
        DeviceHideSettingSubmitParams params = new DeviceHideSettingSubmitParams(this);
        try {
            // The params object is cast to HashMap. Any exception from the cast or the post is
            // caught below and leaves obj null.
            localMessage.obj = this.setting.appContext.postForResult("http://service.example/action/newjson/801.jsp", (HashMap) params, null);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        this.setting.handler.sendMessage(localMessage);
    }
}
