/*
 * Loads the device settings for DeviceHideSetting and always posts message 131081 to
 * setting.handler. obj is the JSON reply, or null if loadJson throws. first and second go into
 * DeviceHideSettingManagerParams together with this runnable, and loadMore goes unchanged to
 * loadJson.
 */
package net.tortavia.app.ui;

import android.os.Message;

class DeviceHideSettingManagerRunnable implements Runnable {
    final /* synthetic */ DeviceHideSetting setting;
    private final boolean loadMore;
    private final String first;
    private final String second;

    DeviceHideSettingManagerRunnable(DeviceHideSetting paramDeviceHideSetting, boolean paramBoolean, String paramString1, String paramString2) {
        setting = paramDeviceHideSetting;
        loadMore = paramBoolean;
        first = paramString1;
        second = paramString2;
    }

    public void run() {
        Message localMessage = setting.handler.obtainMessage(131081);
        // The key is a fixed action name plus the user id, so it differs only by user and not by
        // first or second.
        String str = "getdeveiceMemnager" + this.setting.appContext.getUserId();
        DeviceHideSettingManagerParams params = new DeviceHideSettingManagerParams(this, this.first, this.second);
        try {
            localMessage.obj = this.setting.appContext.loadJson(str, "http://service.example/action/json/deveice.jsp", this.loadMore, params);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        setting.handler.sendMessage(localMessage);
    }
}
