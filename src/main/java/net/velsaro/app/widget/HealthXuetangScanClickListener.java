/*
 * Click handler that first disconnects the current BLE link. It then opens ScanBleActivity with
 * redName, expecting the result under request code 4.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class HealthXuetangScanClickListener implements View.OnClickListener {
    final HealthXuetang xuetang;

    HealthXuetangScanClickListener(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void onClick(View view) {
        this.xuetang.bleService.disconnect();
        Intent intent = new Intent();
        intent.setClass(this.xuetang, ScanBleActivity.class);
        intent.putExtra("redname", this.xuetang.redName);
        this.xuetang.startActivityForResult(intent, 4);
    }
}
