/*
 * Stand-in for the pull-to-refresh library's list variant (com.lee.pullrefresh.ui), which no
 * registry serves: a PullToRefreshBase holding a real ListView.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView list = new ListView(context);
		watchEnd(list);
		return list;
	}

	/** Whether more pages remain; with false, loading more stops and the footer says so. */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		updateFooter();
	}

	@Override
	protected boolean isReadyForPullDown() {
		return atTop(refreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return atBottom(refreshableView);
	}
}
