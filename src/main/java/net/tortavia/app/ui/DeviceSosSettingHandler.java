/*
 * Main-thread handler for the device settings screen, fed by the loader runnables. Code 0x20007
 * reports a save Result and finishes the screen when it is OK. Code 0x20009 fills the step,
 * height, weight, reminder, alarm and sedentary controls. Code 0x20025 fills the member names and
 * selects the current user's entry. A null obj always gives a failure toast. The first two codes
 * then hide loadingView and show contentView.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class DeviceSosSettingHandler extends Handler {
	
	final DeviceSosSetting setting;

    DeviceSosSettingHandler(DeviceSosSetting param) {
		super();
        this.setting = param;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 0x20007:
				if (msg.obj != null) {
					// 显示服务器返回的结果
					Result res = (Result) msg.obj;
					AppUtils.showShortToastMsg(setting, res.getMessage());
					if (res.OK()) {
						setting.finish();
					}
				} else {
					AppUtils.showShortToastRes(setting, R.string.submit_failed);
				}
				// 隐藏等待界面
				setting.loadingView.setVisibility(View.GONE);
				// 显示主界面
				setting.contentView.setVisibility(View.VISIBLE);
				break;
			case 0x20009:
				if (msg.obj != null) {
					JSONObject jsonResult = (JSONObject) msg.obj;
					// 解析返回JSON数据
					setting.response = jsonResult;
					if (setting.response.optBoolean("type", false)) {
						// 取出返回的对象
						setting.dataJson = setting.response.optJSONObject("dataJson");
						
						// 解析运动模块
						setting.stepGoal = setting.dataJson.optInt("mubiao", 10000);
						if (setting.stepGoal == 0) {
							setting.stepGoal = 10000;
						}
						setting.stepView.setText(setting.stepGoal + "步");
						setting.heightCm = setting.dataJson.optInt("bufu", 75);
						if (setting.heightCm == 0) {
							setting.heightCm = 75;
						}
						setting.heightView.setText(setting.heightCm + "cm");
						setting.weightKg = setting.dataJson.optInt("tizhong", 60);
						if (setting.weightKg == 0) {
							setting.weightKg = 60;
						}
						setting.weightView.setText(setting.weightKg + "kg");
						
						// 解析提醒模块
						String settings = setting.dataJson.optString("update_yy");
						// An empty value falls back to three ';'-separated rows of eleven zero
						// fields separated by '@'.
						if (StringUtils.isEmpty(settings)) {
							settings = "0@0@0@0@0@0@0@0@0@0@0@;" +
										"0@0@0@0@0@0@0@0@0@0@0@;" +
										"0@0@0@0@0@0@0@0@0@0@0";
						}
						// Each row is parsed by parseIntArray and passed by index to
						// applyReminder; the switch listener later toggles element 0 of rows 0 to
						// 2.
						String[] times = settings.split(";");
						setting.reminderTimes = new int[times.length][];
						for (int i = 0; i < setting.reminderTimes.length; i++) {
							setting.reminderTimes[i] = DeviceSosSetting.parseIntArray(times[i]);
							DeviceSosSetting.applyReminder(setting, i);
						}
						
						// 解析闹钟模块
						settings = setting.dataJson.optString("update_nz");
						if (StringUtils.isEmpty(settings)) {
							settings = "0@0@0@0@0@0@0@0@0@0@0@;" +
										"0@0@0@0@0@0@0@0@0@0@0@;" +
										"0@0@0@0@0@0@0@0@0@0@0";
						}
						// Same row parsing as the reminders, with applyAlarm filling each alarm
						// control.
						times = settings.split(";");
						setting.alarmTimes = new int[times.length][];
						for (int i = 0; i < setting.alarmTimes.length; i++) {
							setting.alarmTimes[i] = DeviceSosSetting.parseIntArray(times[i]);
							DeviceSosSetting.applyAlarm(setting, i);
						}
						
						// 解析久坐模块
						String setting1 = setting.dataJson.optString("update_pl");
						if (StringUtils.isEmpty(setting1)) {
							setting1 = "0@0@0@0@0@0";
						}
						// Fields are read by position: 0 is the switch, 1 the interval in minutes,
						// 2 and 3 the start hour and minute, 4 and 5 the end hour and minute.
						setting.sedentarySettings = DeviceSosSetting.parseIntArray(setting1);
						if (setting.sedentarySettings[0] == 0) {
							setting.sedentarySwitch.setSwitch(false);
						} else {
							setting.sedentarySwitch.setSwitch(true);
						}
						setting.intervalView.setText(setting.sedentarySettings[1] + "分钟");
						setting.startTimeView.setText(AppUtils.formatTime(setting.sedentarySettings[2], setting.sedentarySettings[3]));
						setting.endTimeView.setText(AppUtils.formatTime(setting.sedentarySettings[4], setting.sedentarySettings[5]));
					} else {
						// Shows the server's msg, or the unknow_error string when msg is absent.
						AppUtils.showShortToastMsg(setting, setting.response.optString("msg", setting.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToastRes(setting, R.string.load_failed);
				}
				setting.loadingView.setVisibility(View.GONE);
				setting.contentView.setVisibility(View.VISIBLE);
				break;
				
			case 0x20025:
				if (msg.obj != null) {
					JSONObject jsonResult = (JSONObject) msg.obj;
					setting.memberResponse = jsonResult;
					if (setting.memberResponse.optBoolean("type", false)) {
						setting.memberArray = setting.memberResponse.optJSONArray("memArray");
						int len = setting.memberArray.length();
						if (len > 0) {
							setting.memberNames = new String[len];
							JSONObject item;
							int uid = setting.userInfo.optInt("userid", -1);
							for (int i = 0; i < len; i++) {
								item = setting.memberArray.optJSONObject(i);
								setting.memberNames[i] = item.optString("fs_name");
								if (uid == item.optInt("mem_userid", 0)) {
									// The loop does not stop on a match, so if several members
									// match, the last one is selected.
									setting.selectedMember = i;
									setting.memberView.setText(setting.memberNames[i]);
								}
							}
							// After the loop, a selectedMember still at -1 falls back to index 0;
							// with two members and no match, the first name is shown.
							if (setting.selectedMember == -1) {
								// TODO 未在家庭中找到用户, 先设为第一个
								setting.selectedMember = 0;
								setting.memberView.setText(setting.memberNames[0]);
							}
						}
					} else {
						AppUtils.showShortToastMsg(setting,
								setting.memberResponse.optString("msg", setting.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToastRes(setting, R.string.load_failed);
				}
				// Unlike the other two codes, this one leaves loadingView and contentView
				// unchanged.
				break;
		}
		super.handleMessage(msg);
	}
	
}
