/*
 * Forwards a click on a device row to the owning adapter's callback, passing the clicked view and
 * the row position that was fixed when the listener was built.
 */
package net.tortavia.app.adapter;

import android.view.View;

class DeviceClickListener implements View.OnClickListener {
	final DeviceListAdapter owner;
	private final int position;


	DeviceClickListener(DeviceListAdapter adapter,int position) {
		this.owner = adapter;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		owner.callback.onItemClick(v, position);
	}

	
}
