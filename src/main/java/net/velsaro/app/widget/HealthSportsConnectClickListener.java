/*
 * Click handler for the band connect button, active only while bandState is 0. With no stored
 * address it opens ScanBleActivity to pick a device. Otherwise it connects the band manager to the
 * stored address and shows a four-step progress dialog.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class HealthSportsConnectClickListener implements View.OnClickListener {
    final HealthSports sports;

    HealthSportsConnectClickListener(HealthSports sports) {
        this.sports = sports;
    }

    @Override
    public void onClick(View view) {
        if(this.sports.bandState == 0) {
            if(this.sports.bleAddress.isEmpty()) {
                Intent intent = new Intent();
                intent.setClass(this.sports, ScanBleActivity.class);
                intent.putExtra("redname", this.sports.redName);
                // The picked device comes back through the activity result with request code 4.
                this.sports.startActivityForResult(intent, 4);
            } else {
                this.sports.bandManager.setDeviceAddress(this.sports.bleAddress);
                if(this.sports.bandManager.connect(this.sports.context)) {
                    // The dialog is created only if none exists. bandState becomes 1 after a
                    // successful connect call, so further clicks are ignored while it stays 1.
                    if(this.sports.progressDialog == null) {
                        String[] steps = new String[]{"正在连接设备", "导出设备数据", "上传数据", "完成"};
                        this.sports.progressDialog = new StepProgressDialog(this.sports, "运动手环", "取消", steps);
                        this.sports.progressDialog.setOnStepClickListener(this.sports.stepClickListener);
                        this.sports.progressDialog.show();
                    }

                    this.sports.bandState = 1;
                }
            }
        }

    }
}
