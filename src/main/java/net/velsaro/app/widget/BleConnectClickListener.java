/*
 * Handles a tap on the connect control and acts only while the activity's bleState is 0. With no
 * stored device address it opens ScanBleActivity to choose one. Otherwise it shows a step progress
 * dialog and asks bleClient to connect to the stored address.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class BleConnectClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    BleConnectClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.bleState == 0) {
            if (activity.deviceAddress.isEmpty()) {
                Intent intent = new Intent();
                intent.setClass(activity, ScanBleActivity.class);
                intent.putExtra("redname", activity.deviceName);
                // The chosen device comes back to the activity under request code 4, and the
                // current device name travels in the redname extra.
                activity.startActivityForResult(intent, 4);
            } else {
                // The null check stops a second dialog from being stacked on one already showing;
                // MeasureCancelCallback sets the field back to null when the user cancels.
                if (activity.stepDialog == null) {
                    // 血糖测量动画
                    String strs[] = new String[] {"正在连接设备", "请插入试纸", "请取血测量", "正在分析,请等待", "测量完成"};
                    activity.stepDialog = new StepProgressDialog(activity, "血糖测量", "取消", strs);
                    activity.stepDialog.setOnStepClickListener(activity.measureCancelListener);
                    activity.stepDialog.show();
                }
                activity.bleClient.connect(activity.deviceAddress);
                // bleState is set to 1 right after the connect call, so later taps do nothing
                // until BleStatusReceiver or the cancel callback changes it again.
                activity.bleState = 1;
            }
        }
    }
}
