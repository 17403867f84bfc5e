/*
 * Handles the step dialog's click by dismissing and clearing it, disconnecting the BLE service and
 * setting connectState back to 0.
 */
package net.velsaro.app.widget;

class ConnectDialogClickCallback implements OnStepClickListener {
	final HealthXueyaActivity activity;

	ConnectDialogClickCallback(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(String step) {
		// 清理服务，还原状态
		this.activity.stepDialog.dismiss();
		// Clearing the field lets ScanMeasureClickListener build a fresh dialog on its next click.
		this.activity.stepDialog = null;
		this.activity.bleService.disconnect();
		this.activity.connectState = 0;
	}
}
