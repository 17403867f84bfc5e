/*
 * Starts a measurement only when checkBluetooth returns true.
 */
package net.velsaro.app.widget;

import android.view.View;

class StartMeasureClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    StartMeasureClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // 检查是否开启蓝牙功能
        if (activity.checkBluetooth()) {
            // The button is disabled before startMeasure runs, so repeated taps cannot start a
            // second measurement.
            activity.measureButton.setClickable(false);
            activity.startMeasure();
        }
    }
}
