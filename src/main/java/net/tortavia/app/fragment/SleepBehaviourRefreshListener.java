package net.tortavia.app.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class SleepBehaviourRefreshListener implements m {

	private final SleepBehaviourFragment owner;

	SleepBehaviourRefreshListener(SleepBehaviourFragment owner) {
		this.owner = owner;
	}

	/**
	 * Reloads with refresh set to true. b is left empty, so it triggers no load.
	 */
	@Override
	public void a(PullToRefreshBase arg0) {
		owner.loadData(true);
	}

	@Override
	public void b(PullToRefreshBase arg0) {

	}

}
