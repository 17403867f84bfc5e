/*
 * Starts a measurement connection while idle and shows a step dialog that tracks its progress.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class ScanMeasureClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	ScanMeasureClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.connectState == 0) {
			// With no saved address it only opens ScanBleActivity with request code 4, and no
			// dialog appears.
			if (this.activity.deviceAddress.isEmpty()) {
				Intent intent = new Intent();
				intent.setClass(this.activity, ScanBleActivity.class);
				intent.putExtra("redname", this.activity.deviceName);
				this.activity.startActivityForResult(intent, 4);
			} else {
				//状态提示
				if(this.activity.stepDialog == null){
					// Four step texts; XuetangMessageHandler advances a step dialog in this way
					// through getStep and nextStep.
					String[] conProgress =new String[]{"正在连接设备","绑好袖套后,按血压计［开始］按钮","正在测量,当前袖套压力 --","测量完成"};
					this.activity.stepDialog = new StepProgressDialog(this.activity,"血压测量", "取消", conProgress);
					this.activity.stepDialog.setOnStepClickListener(this.activity.stepClickListener);
					this.activity.stepDialog.show();
				}
				this.activity.bleService.connect(this.activity.deviceAddress);
				// Setting 1 blocks further clicks until the connection fails or succeeds.
				this.activity.connectState = 1;
			}
		}
	}
}
