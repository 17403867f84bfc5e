/*
 * Pull-to-refresh listener that passes a downward pull to the BindDevice it was built with, so the
 * gesture triggers that screen's device loading.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class BindDeviceRefreshListener implements OnRefreshListener {
	
	/**
	 * Screen whose loadDevices call does the reload; set once in the constructor.
	 */
	final BindDevice device;
	
	BindDeviceRefreshListener(BindDevice device)
	{
		this.device = device;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Reloads with code 131081 and true; onPullUpToRefresh ignores the gesture.
		device.loadDevices(131081, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
