/*
 * Asks for confirmation before unbinding the device shown at this row. The confirm button passes
 * the position on to DeviceUnbindConfirmListener; cancel just closes the dialog.
 */
package net.velsaro.app.adapter;

import android.app.AlertDialog;
import android.view.View;

import yx.nianjia.com.cnn.R;

class DeviceUnbindClickListener implements View.OnClickListener {
	final DeviceListAdapter adapter;
	/**
	 * Adapter row whose device would be unbound.
	 */
	private final int position;

	DeviceUnbindClickListener(DeviceListAdapter adapter, int position) {
		this.adapter = adapter; // remember outer obj
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("解绑设备？");
		builder.setMessage("解除绑定后您将不能接收该设备回传的数据");
		builder.setPositiveButton(R.string.sure,
				new DeviceUnbindConfirmListener(this, position));
		builder.setNegativeButton(R.string.cancle, null);
		builder.show();
	}
}
