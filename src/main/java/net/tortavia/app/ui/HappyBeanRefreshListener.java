/*
 * Connects the pull-to-refresh view of the happiness-bean screen to its loader. Pulling down calls
 * happyBean.loadBean(true), and pulling up does nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class HappyBeanRefreshListener implements OnRefreshListener
{
	final HappyBean happyBean;

	HappyBeanRefreshListener(HappyBean happyBean)
	{
		this.happyBean = happyBean;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		happyBean.loadBean(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
	}
}
