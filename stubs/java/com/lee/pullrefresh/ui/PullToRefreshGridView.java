/*
 * Stand-in for the pull-to-refresh library's grid variant (com.lee.pullrefresh.ui), which no
 * registry serves: a PullToRefreshBase holding a real GridView.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		GridView grid = new GridView(context);
		watchEnd(grid);
		return grid;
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
