package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class SubscribeRefreshListener implements m {
	
	final SubscribeActivity activity;
	
	SubscribeRefreshListener(SubscribeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Loads on a new thread; results come back as message 103. b does nothing.
		new Thread(new SubscribeLoadTask(this)).start();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
	}
}
