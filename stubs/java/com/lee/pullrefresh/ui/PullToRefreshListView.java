/*
 * Stand-in for the pull-to-refresh library's list variant (com.lee.pullrefresh.ui), which no
 * registry serves: a PullToRefreshBase holding a real ListView.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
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
		watchEnd(this, list);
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

	static boolean atTop(AbsListView view) {
		View first = view.getChildAt(0);
		return first == null || (view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop());
	}

	static boolean atBottom(AbsListView view) {
		View last = view.getChildAt(view.getChildCount() - 1);
		return last == null || (view.getLastVisiblePosition() == view.getCount() - 1
				&& last.getBottom() <= view.getHeight() - view.getPaddingBottom());
	}

	static void watchEnd(final PullToRefreshBase<?> owner, final AbsListView view) {
		view.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView v, int state) {
				if (state == SCROLL_STATE_IDLE && v.getCount() > 0 && v.getLastVisiblePosition() == v.getCount() - 1)
					owner.onScrolledToEnd();
			}

			public void onScroll(AbsListView v, int first, int visible, int total) {
			}
		});
	}
}
