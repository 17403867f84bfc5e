package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class SubscribeRefreshListener implements OnRefreshListener {
	
	final SubscribeActivity activity;
	
	SubscribeRefreshListener(SubscribeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Loads on a new thread; results come back as message 103. onPullUpToRefresh does nothing.
		new Thread(new SubscribeLoadTask(this)).start();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
