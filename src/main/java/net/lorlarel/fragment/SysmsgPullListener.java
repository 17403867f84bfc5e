/*
 * Pull-down restarts at page 1 in mode 2. Pull-up requests the next page in mode 3, and only while
 * pages remain. It advances currentPage first, and SysmsgListHandler rolls that back if the load
 * fails.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class SysmsgPullListener implements OnRefreshListener {
	final MessageOfSystem system;
	SysmsgPullListener(MessageOfSystem system){
		this.system=system;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		system.currentPage = 1;
		system.requestList(system.currentPage, system.loadHandler, 2);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (system.currentPage < system.totalPages) {
			system.currentPage++;
			system.requestList(system.currentPage, system.loadHandler, 3);
		}
	}
}
