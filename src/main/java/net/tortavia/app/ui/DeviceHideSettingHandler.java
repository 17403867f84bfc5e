/*
 * Applies results to the DeviceHideSetting screen on the handler's thread, chosen by message code.
 * Code 1898 recomputes stride from height. Code 131079 is the save result and closes the screen on
 * success. Code 131081 loads the saved device settings into setting.user and the views, replacing
 * missing or zero values with defaults. Code 131109 fills the family-member labels and selects the
 * current user. The save and settings branches restore the progress bar and save view afterwards,
 * and every message then goes on to Handler's default handling.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tortavia.app.ui.util.HeightFormat;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 设备隐藏设置处理
 *
 */
class DeviceHideSettingHandler extends Handler {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingHandler(DeviceHideSetting paramDeviceHideSetting) {
        setting = paramDeviceHideSetting;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            //修改步幅
            case 1898:
                // Stride comes from HeightFormat.toStride of the current height. The same value is
                // shown with "cm" and stored through setBuFu, so the view and the user object
                // agree.
                setting.strideView.setText(HeightFormat.toStride(setting.user.getHeight()) + "cm");
                setting.user.setBuFu(HeightFormat.toStride(setting.user.getHeight()));
                break;
            //保存
            case 131079:
                if (msg.obj != null) {
                    Result result = (Result) msg.obj;
                    AppUtils.showShortToastMsg(setting, result.getMessage());
                    // The server message is toasted whether or not the save worked. Only an OK
                    // result closes the screen.
                    if (result.OK()) {
                        setting.finish();
                    }
                } else {
                    AppUtils.showShortToastRes(setting, R.string.submit_failed);
                }
                // Hiding the progress bar and showing the save view again lets the user retry
                // after a failure.
                setting.progressBar.setVisibility(View.GONE);
                setting.saveView.setVisibility(View.VISIBLE);
                break;
            case 131081:
                if (msg.obj != null) {
                    setting.stopSleepInfo = (JSONObject) msg.obj;
                    if (setting.stopSleepInfo.optBoolean("type", false)) {
                        setting.settingsInfo = setting.stopSleepInfo.optJSONObject("dataJson");
                        // Every numeric setting follows one rule: a missing key or a 0 falls back
                        // to a default. For example, mubiao absent or 0 gives 10000 steps, bufu 65
                        // cm, tizhong 60 kg and shengao 155 cm. Each value is stored on
                        // setting.user and shown with its unit.
                        setting.target = setting.settingsInfo.optInt("mubiao", 10000);
                        if (setting.target == 0) {
                            setting.target = 10000;
                        }
                        setting.user.setTarget(setting.target);
                        setting.targetView.setText(setting.target + "步");
                        setting.defaultFollowers = setting.settingsInfo.optInt("bufu", 65);
                        if (setting.defaultFollowers == 0) {
                            setting.defaultFollowers = 65;
                        }
                        setting.user.setBuFu(setting.defaultFollowers);
                        setting.strideView.setText(setting.defaultFollowers + "cm");
                        setting.defaultWeight = setting.settingsInfo.optInt("tizhong", 60);
                        if (setting.defaultWeight == 0) {
                            setting.defaultWeight = 60;
                        }
                        setting.user.setWeight(setting.defaultWeight);
                        setting.weightView.setText(setting.defaultWeight + "kg");
                        setting.defaultHeight = setting.settingsInfo.optInt("shengao", 155);
                        if (setting.defaultHeight == 0) {
                            setting.defaultHeight = 155;
                        }
                        setting.user.setHeight(setting.defaultHeight);
                        setting.heightView.setText(setting.defaultHeight + "cm");
                        // startsleeptime and endsleeptime are read as four-digit HHmm strings, so
                        // "2230" shows as "22:30". An empty string leaves the view unchanged, and
                        // a non-empty string shorter than four characters makes substring throw.
                        // The field keeps the HHmm form while the view shows HH:mm.
                        setting.startSleepTime = setting.settingsInfo.optString("startsleeptime", "");
                        if (!setting.startSleepTime.equals("")) {
                            setting.startTimeView.setText(setting.startSleepTime.substring(0, 2) + ":" + setting.startSleepTime.substring(2, 4));
                        }
                        setting.stopSleepTime = setting.settingsInfo.optString("endsleeptime", "");
                        if (!setting.stopSleepTime.equals("")) {
                            setting.stopTimeView.setText(setting.stopSleepTime.substring(0, 2) + ":" + setting.stopSleepTime.substring(2, 4));
                        }
                    } else {
                        AppUtils.showShortToastMsg(setting, setting.stopSleepInfo.optString("msg", setting.getString(R.string.unknow_error)));
                    }
                } else {
                    AppUtils.showShortToastRes(setting, R.string.load_failed);
                }
                setting.progressBar.setVisibility(View.GONE);
                setting.saveView.setVisibility(View.VISIBLE);
                break;
            // 家庭成员
            case 131109:
                if (msg.obj != null) {
                    setting.startSleepInfo = (JSONObject) msg.obj;
                    if (setting.startSleepInfo.optBoolean("type", false)) {
                        setting.familyArray = setting.startSleepInfo.optJSONArray("memArray");
                        // An empty memArray leaves labels and the selection as they were.
                        if (setting.familyArray.length() > 0) {
                            setting.labels = new String[setting.familyArray.length()];
                            // userId is parsed to an int so it can be compared with each member's
                            // mem_userid. A non-numeric userId throws NumberFormatException.
                            int day2 = Integer.parseInt(setting.userId);
                            for (int i = 0; i < setting.familyArray.length(); i++) {
                                JSONObject memObj = setting.familyArray.optJSONObject(i);
                                setting.labels[i] = memObj.optString("fs_name");
                                // The loop does not stop at a match, so if several members match,
                                // the last one is selected.
                                if (day2 == memObj.optInt("mem_userid", 0)) {
                                    setting.selectedIndex = i;
                                    setting.accountView.setText(setting.labels[i]);
                                }
                            }
                            // If selectedIndex is still -1 after the loop, no member matched and
                            // the first label is chosen. Any other value left from before is kept.
                            if (setting.selectedIndex == -1) {
                                setting.selectedIndex = 0;
                                setting.accountView.setText(setting.labels[0]);
                            }
                        }
                    } else {
                        AppUtils.showShortToastMsg(setting, setting.startSleepInfo.optString("msg", setting.getString(R.string.unknow_error)));
                    }
                } else {
                    AppUtils.showShortToastRes(setting, R.string.load_failed);
                }
                // This branch does not touch the progress bar or the save view.
                break;
        }

        // Reached for every code, including codes no case handles.
        super.handleMessage(msg);
    }
}
