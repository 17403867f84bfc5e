/*
 * Reads the azimuth from each orientation event and shifts it by the screen rotation. Only when
 * accuracy is above low and the angle has moved more than half a degree does it store the value in
 * the helper and post a message to the helper's handler.
 */
package net.tellatra.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

class CompassListener implements SensorEventListener {
	 final CompassHelper owner;
	 
	 CompassListener(CompassHelper owner) {
		 this.owner = owner;
	 }

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {

		float azimuth_angle = event.values[0];

		Display display = ((WindowManager) owner.context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int rotation = display.getRotation();

		if (event.accuracy > SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
			// 纠正手机不是竖屏向上的情况
			if (rotation == Surface.ROTATION_0) {

			} else if (rotation == Surface.ROTATION_90) { // 横屏，左侧在底部

				// Example: azimuth 300 with the screen rotated 90 gives (300 + 90) % 360 = 30.
				azimuth_angle = (azimuth_angle + 90) % 360.0f;

			} else if (rotation == Surface.ROTATION_180) { // 反向竖屏,上方向下

				azimuth_angle = (azimuth_angle + 180) % 360.0f;

			} else if (rotation == Surface.ROTATION_270) { // 横屏,右侧在底部

				azimuth_angle = (azimuth_angle + 270) % 360.0f;
			}

			// The test is a plain difference with no wrap-around, so 359.8 against 0.1 counts as a
			// change.
			if (Math.abs(owner.bearing - azimuth_angle) > 0.5) {
				owner.bearing = azimuth_angle;
				// The message's what is 1 and its obj carries the angle, but the handler reads
				// owner.bearing instead.
				Message msg = owner.handler.obtainMessage(1, azimuth_angle);

				msg.sendToTarget();
			}
		}
	}
}
