package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SportsRefreshListener implements com.lee.pullrefresh.ui.m {
	final SportsFragment fragment;
		SportsRefreshListener(SportsFragment fragment){
			this.fragment=fragment;
		}
		@Override
		public void a(PullToRefreshBase refreshView) {
			fragment.loadDaySports(true);
		}
		@Override
		public void b(PullToRefreshBase refreshView) {
		}
	}
