/*
 * Confirm handler for the unbind dialog: it starts DeviceUnbindRunnable on a new thread with the
 * row position it was given, keeping the request off the UI thread.
 */
package net.velsaro.app.adapter;

import android.content.DialogInterface;

class DeviceUnbindConfirmListener implements
		DialogInterface.OnClickListener {
	final DeviceUnbindClickListener parent;
	private final int position;

	DeviceUnbindConfirmListener(DeviceUnbindClickListener parent,
			int position) {
		this.parent = parent; // remember outer obj
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DeviceUnbindRunnable(this, position)).start();
	}
}
