/*
 * Applies background results to the device settings screen according to message what. 131109
 * carries the family member list, 131081 the device settings and 131079 the submit Result, while
 * 1898 asks for the stride to be recomputed from the picked height. Parsed values land in
 * DeviceSetting fields that the switch, picker and time listeners later read and change. Each
 * network case toasts an error when obj is null.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tortavia.app.ui.util.HeightFormat;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class DeviceSettingHandler extends Handler {
	
	final DeviceSetting deviceSetting;
	DeviceSettingHandler(DeviceSetting setting){
		deviceSetting = setting;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131109:
			if (msg.obj != null) {
				deviceSetting.memberJson = (JSONObject) msg.obj;
				// A true "type" marks success; otherwise the server's "msg", or the generic error
				// string, is toasted.
				if (deviceSetting.memberJson.optBoolean("type", false)) {
					deviceSetting.memberArray = deviceSetting.memberJson
							.optJSONArray("memArray");
					// An empty member array leaves memberNames and selectedIndex unchanged.
					if (deviceSetting.memberArray.length() > 0) {
						deviceSetting.memberNames = new String[deviceSetting.memberArray
								.length()];
						// userId must be a decimal integer string, since it is compared with each
						// entry's numeric mem_userid.
						int user_id = Integer.parseInt(deviceSetting.userId);
						for (int i = 0; i < deviceSetting.memberArray.length(); i++) {
							JSONObject item = deviceSetting.memberArray
									.optJSONObject(i);
							deviceSetting.memberNames[i] = item.optString("fs_name");
							// When several entries carry the same id, the last match wins; with
							// ids [3, 7] and userId "7", index 1 is selected.
							if (user_id == item.optInt("mem_userid", 0)) {
								deviceSetting.selectedIndex = i;
								deviceSetting.memberView.setText(deviceSetting.memberNames[i]);
							}
						}
						// A value still at -1 means no entry matched, so the first member is
						// preselected; this depends on selectedIndex being -1 before loading.
						if (deviceSetting.selectedIndex == -1) {
							deviceSetting.selectedIndex = 0;
							deviceSetting.memberView.setText(deviceSetting.memberNames[0]);
						}
					}
				}else {
					AppUtils.showShortToastMsg(
							deviceSetting,
							deviceSetting.memberJson.optString(
									"msg", deviceSetting.getString(R.string.unknow_error)));
				}
				
			}else {
				AppUtils.showShortToastRes(deviceSetting, R.string.load_failed);
			}
			break;
		case 131081:
			if (msg.obj != null) {
				deviceSetting.settingJson = (JSONObject) msg.obj;
				if (deviceSetting.settingJson.optBoolean("type", false)) {
					deviceSetting.dataJson = deviceSetting.settingJson.optJSONObject("dataJson");
					// Target, stride, weight and height each fall back to a default (10000 steps,
					// 55 cm, 60 kg, 170 cm) when the key is missing or holds 0.
					deviceSetting.target = deviceSetting.dataJson.optInt("mubiao", 10000);
					if (deviceSetting.target == 0)
						deviceSetting.target = 10000;
					deviceSetting.targetView.setText(deviceSetting.target + "步");
					deviceSetting.stride = deviceSetting.dataJson.optInt("bufu", 55);
					if (deviceSetting.stride == 0)
						deviceSetting.stride = 55;
					// Each value goes to both the picker and its label, so the confirm listeners,
					// which read the picker, see the loaded value.
					deviceSetting.picker.setBuFu(deviceSetting.stride);
					deviceSetting.strideView.setText(deviceSetting.stride + "cm");
					deviceSetting.weight = deviceSetting.dataJson.optInt("tizhong", 60);
					if (deviceSetting.weight == 0) {
						deviceSetting.weight = 60;
					}
					deviceSetting.picker.setWeight(deviceSetting.weight);
					deviceSetting.weightView.setText(deviceSetting.weight + "kg");
					deviceSetting.height = deviceSetting.dataJson.optInt("shengao", 170);
					if (deviceSetting.height == 0)
						deviceSetting.height = 170;
					deviceSetting.picker.setHeight(deviceSetting.height);
					deviceSetting.heightView.setText(deviceSetting.height + "cm");
					String update_yy = deviceSetting.dataJson.optString("update_yy");
					
					// Reminders arrive as ;-separated groups of @-separated numbers, and
					// parseValues turns each group into one row. The default used when the field
					// is empty has three all-zero groups, one per reminder switch.
					if (StringUtils.isEmpty(update_yy)) {
						update_yy = "0@0@0@0@0@0@0@0@0@0@0@;0@0@0@0@0@0@0@0@0@0@0@;0@0@0@0@0@0@0@0@0@0@0";
					}

					String rmd[] = update_yy.split(";");
					deviceSetting.reminders = new int[rmd.length][];
					for (int i = 0; i < deviceSetting.reminders.length; i++) {
						deviceSetting.reminders[i] = DeviceSetting.parseValues(rmd[i]);
						DeviceSetting.refreshReminder(deviceSetting, i);
					}

					String update_nz = deviceSetting.dataJson.optString("update_nz");

					if (StringUtils.isEmpty(update_nz)) {
						update_nz = "0@0@0@0@0@0@0@0@0@0@0@;0@0@0@0@0@0@0@0@0@0@0@;0@0@0@0@0@0@0@0@0@0@0";
					}

					// Alarms use the same group format and three-group default as reminders.
					String alm[] = update_nz.split(";");
					deviceSetting.alarms = new int[alm.length][];
					for (int i = 0; i < alm.length; i++) {
						deviceSetting.alarms[i] = DeviceSetting.parseValues(alm[i]);
						deviceSetting.updateAlarm(i);
					}

					String upate_pl = deviceSetting.dataJson.optString("update_pl");

					if (StringUtils.isEmpty(upate_pl)) {
						upate_pl = "0@0@0@0@0@0";
					}
					// The six sedentary values are the on/off flag, the interval in minutes, the
					// start hour and minute, and the end hour and minute.
					deviceSetting.sedentarySettings = DeviceSetting.parseValues(upate_pl);
					if (deviceSetting.sedentarySettings[0] == 0) {
						deviceSetting.sedentarySwitch.setSwitch(false);
					} else {
						deviceSetting.sedentarySwitch.setSwitch(true);
					}
					deviceSetting.minuteView.setText(deviceSetting.sedentarySettings[1] + "分钟");
					// A start of 00:00 is shown as 09:00 and an end of 00:00 as 17:00; only the
					// labels change, and the array keeps its zeros.
					if (AppUtils.formatTime(deviceSetting.sedentarySettings[2],
							deviceSetting.sedentarySettings[3]).equals("00:00")) {
						deviceSetting.startTimeView.setText("09:00");
					} else {
						deviceSetting.startTimeView.setText(AppUtils.formatTime(
								deviceSetting.sedentarySettings[2], deviceSetting.sedentarySettings[3]));
					}
					if (AppUtils.formatTime(deviceSetting.sedentarySettings[4],
							deviceSetting.sedentarySettings[5]).equals("00:00")) {
						deviceSetting.endTimeView.setText("17:00");
					} else {
						deviceSetting.endTimeView.setText(AppUtils.formatTime(deviceSetting.sedentarySettings[4],
								deviceSetting.sedentarySettings[5]));
					}
				}else {
					AppUtils.showShortToastMsg(
							deviceSetting,
							deviceSetting.settingJson.optString(
									"msg", deviceSetting.getString(R.string.unknow_error)));
				}
			}else {
				AppUtils.showShortToastRes(deviceSetting, R.string.load_failed);
			}
			// Progress is hidden and content shown on every outcome, including a failed load.
			deviceSetting.progressBar.setVisibility(View.GONE);
			deviceSetting.contentView.setVisibility(View.VISIBLE);
			break;
		case 1898:
			// The stride comes from HeightFormat.toStride of the picker's height and is set on
			// both the label and the picker.
			deviceSetting.strideView.setText(String
					.valueOf(HeightFormat.toStride(deviceSetting.picker.getHeight()))
					+ "cm");
			deviceSetting.picker.setBuFu(HeightFormat.toStride(deviceSetting.picker.getHeight()));
			break;
		case 131079:
			if (msg.obj != null) {
				Result res = (Result) msg.obj;
				// The server message is toasted whatever the outcome; only an OK result closes the
				// screen.
				AppUtils.showShortToastMsg(deviceSetting, res.getMessage());
				if (res.OK()) {
					deviceSetting.finish();
				}
			}else {
				AppUtils.showShortToastRes(deviceSetting, R.string.submit_failed);
			}
			deviceSetting.progressBar.setVisibility(View.GONE);
			deviceSetting.contentView.setVisibility(View.VISIBLE);
			break;
		}
		super.handleMessage(msg);
	}
}
