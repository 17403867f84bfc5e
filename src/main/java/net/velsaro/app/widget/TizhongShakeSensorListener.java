/*
 * Treats a quick run of strong accelerometer readings as a shake gesture. Readings above 19 on any
 * axis within 250 ms of the previous one raise sessionCount. Past 5, the phone vibrates: in state
 * 0 it reconnects to lastAddress or opens the scanner when none is stored, and in state 2 it
 * zeroes every measurement and shows the reset status.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import net.tortavia.app.ScanBleActivity;

class TizhongShakeSensorListener implements SensorEventListener {
	final FragmentTizhong tizhong;

	TizhongShakeSensorListener(FragmentTizhong dataTizhong) {
		this.tizhong = dataTizhong;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// 传感器信息改变时执行该方法
		float x = event.values[SensorManager.DATA_X]; // x轴方向的重力加速度，向右为正
		float y = event.values[SensorManager.DATA_Y]; // y轴方向的重力加速度，向前为正
		float z = event.values[SensorManager.DATA_Z]; // z轴方向的重力加速度，向上为正
		int medumValue = 19;
		// Only strong readings count; x = 20 passes, while values of 19 or less on every axis
		// leave sessionCount and startTime untouched.
		if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
			// 达到动态阀值
			if (System.currentTimeMillis() - tizhong.startTime < 250) {
				// 间隔时长
				tizhong.sessionCount++;
				if (tizhong.sessionCount > 5) {
					Vibrator vibrator = (Vibrator) tizhong.getActivity().getSystemService(
							Context.VIBRATOR_SERVICE);
					vibrator.vibrate(200);
					if (tizhong.state == 0) {
						if (tizhong.lastAddress.isEmpty()) {
							Intent intent = new Intent();
							intent.setClass(tizhong.context, ScanBleActivity.class);
							intent.putExtra("redname", tizhong.deviceType);
							tizhong.startActivityForResult(intent, 4);
						} else {
							tizhong.bleClient.connect(tizhong.lastAddress);
						}
						tizhong.sessionCount = 0;
					} else if (tizhong.state == 2) {
						tizhong.weight = 0;
						tizhong.fat = 0;
						tizhong.water = 0;
						tizhong.bone = 0;
						tizhong.muscle = 0;
						tizhong.visceral = 0;
						tizhong.calorie = 0;
						tizhong.bmi = 0;
						// Code 3 makes the handler show -- in place of the cleared weight.
						Message tipsmsg = tizhong.handler.obtainMessage(131109);
						tipsmsg.what = 3;
						tizhong.handler.sendMessage(tipsmsg);
					}
				}
				Log.i("", "mnVibrationCount" + tizhong.sessionCount);
			} else {
				// A strong reading more than 250 ms after the previous one starts the count again
				// at 1.
				tizhong.sessionCount = 1;
			}
			// Updated after every strong reading, so the 250 ms window is measured between
			// consecutive strong readings.
			tizhong.startTime = System.currentTimeMillis(); // 记录上一次加速度时间
		}
	}
}
