/*
 * Stand-in for the pull-to-refresh library's scroll variant (com.lee.pullrefresh.ui), which no
 * registry serves: a PullToRefreshBase holding a real ScrollView.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Wraps a ScrollView that can be pulled down at scroll zero and up at its end or without a child;
 * scrolling down to the end calls onScrolledToEnd.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		ScrollView scroll = new ScrollView(context);
		scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				if (y > oldY && isReadyForPullUp())
					onScrolledToEnd();
			}
		});
		return scroll;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View child = refreshableView.getChildAt(0);
		return child == null || refreshableView.getScrollY() + refreshableView.getHeight() >= child.getHeight();
	}
}
