package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class HappyBeanRefreshListener implements m
{
	final HappyBean happyBean;

	HappyBeanRefreshListener(HappyBean happyBean)
	{
		this.happyBean = happyBean;
	}

	/**
	 * Pull-down reloads the beans with true.
	 */
	@Override
	public void a(PullToRefreshBase refreshView)
	{
		happyBean.loadBean(true);
	}

	/**
	 * Intentionally empty; no action for this callback.
	 */
	@Override
	public void b(PullToRefreshBase refreshView)
	{
	}
}
