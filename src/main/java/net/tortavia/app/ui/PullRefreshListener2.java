package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class PullRefreshListener2 implements m {

	final PostDetails details;
	
	PullRefreshListener2(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void a(PullToRefreshBase ptrBase) {
		details.page = 1;
		details.loadDetail(true, 131073);
	}

	@Override
	public void b(PullToRefreshBase ptrBase) {
		// b advances page before loading, so the reply (131107) appends the next page.
		details.page++;
		details.loadDetail(true, 131107);
	}

}
