/*
 * Pull-down reloads MissionCenter data with refresh set to true and code 131073, the code
 * MissionListHandler handles; pull-up does nothing.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class MissionPullListener implements OnRefreshListener {
	final MissionCenter center;
	MissionPullListener(MissionCenter center){
		this.center=center;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		center.loadData(true, 131073);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		//load nothing
	}
}
