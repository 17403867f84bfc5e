/*
 * Requests the user's family members and always posts message 131109 to setting.handler, where
 * memArray becomes the account labels. obj is the JSON reply, or null if loadJson throws, which
 * the handler reports as a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

/**
 * 获取家庭成员
 *
 */
class DeviceHideSettingMembersRunnable implements Runnable {
    final /* synthetic */ DeviceHideSetting setting;
    private final boolean loadMore;

    DeviceHideSettingMembersRunnable(DeviceHideSetting paramDeviceHideSetting, boolean paramBoolean) {
        this.setting = paramDeviceHideSetting;
        this.loadMore = paramBoolean;
    }

    public void run() {
        Message localMessage = this.setting.handler.obtainMessage(131109);
        // The key is a fixed action name plus the user id. For example, user 42 gives
        // "getUserFamilySelf42".
        String str = "getUserFamilySelf" + this.setting.appContext.getUserId();
        DeviceHideSettingMembersParams params = new DeviceHideSettingMembersParams(this);
        try {
            localMessage.obj = this.setting.appContext.loadJson(str, "http://service.example/action/json/yishihu.jsp", this.loadMore, params);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        this.setting.handler.sendMessage(localMessage);
    }
}
