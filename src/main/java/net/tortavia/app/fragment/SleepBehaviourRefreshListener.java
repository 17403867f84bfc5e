package net.tortavia.app.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class SleepBehaviourRefreshListener implements OnRefreshListener {

	private final SleepBehaviourFragment owner;

	SleepBehaviourRefreshListener(SleepBehaviourFragment owner) {
		this.owner = owner;
	}

	/**
	 * Reloads with refresh set to true. onPullUpToRefresh is left empty, so it triggers no load.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase arg0) {
		owner.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase arg0) {

	}

}
