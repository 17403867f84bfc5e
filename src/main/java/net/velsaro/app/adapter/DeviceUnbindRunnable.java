/*
 * Posts the unbind request for the device at position, using that row's mem_dv_id and the user id.
 * It forwards the Result to the static BindDevice handler with code 131082.
 */
package net.velsaro.app.adapter;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.BindDevice;

class DeviceUnbindRunnable implements Runnable {
	final DeviceUnbindConfirmListener parent;
	private final int position;

	DeviceUnbindRunnable(DeviceUnbindConfirmListener parent,
			int position) {
		this.parent = parent; // remember outer obj
		this.position = position;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 131082;
		@SuppressWarnings("serial")
		HashMap<String, String> map = new HashMap<String, String>() {
			{
				put("act", "delete");
				put("mem_id", String.valueOf(parent.parent.adapter.app
						.getUserId()));
				// getItem is read on this worker thread, so the row must still exist at position
				// when the thread runs.
				put("mem_dv_id", String.valueOf(parent.parent.adapter
						.getItem(position).optInt("mem_dv_id")));
			}
		};
		try {
			msg.obj = parent.parent.adapter.app
					.postForResult(
							"http://api.example/action/json/deveice.jsp",
							map, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If BindDevice has no handler, the result is dropped; if the post failed, obj is null.
		if (BindDevice.handler != null) {
			BindDevice.handler.sendMessage(msg);
		}
	}

}
