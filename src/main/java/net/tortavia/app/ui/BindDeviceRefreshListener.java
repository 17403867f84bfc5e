package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class BindDeviceRefreshListener implements m {
	
	final BindDevice device;
	
	BindDeviceRefreshListener(BindDevice device)
	{
		this.device = device;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Reloads with code 131081 and true; b ignores the gesture.
		device.loadDevices(131081, true);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
	}
}
