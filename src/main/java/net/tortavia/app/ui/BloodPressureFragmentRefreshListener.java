/*
 * Pulling down on the fragment's list forces a reload of the day's detail; pulling up is ignored.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class BloodPressureFragmentRefreshListener implements OnRefreshListener {

	final BloodPressureFragment fragment;

	BloodPressureFragmentRefreshListener(BloodPressureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// true is the forceRefresh flag that the loader hands to loadJson.
		fragment.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
