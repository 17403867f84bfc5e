/*
 * Stand-in for the pull-to-refresh library's refresh listener (com.lee.pullrefresh.ui, kept under
 * the one-letter name the code uses). No registry serves the library.
 */
package com.lee.pullrefresh.ui;

import android.view.View;

public interface m<V extends View> {

	/** Pulled down (or doPullRefreshing): reload. */
	void a(PullToRefreshBase<V> refreshView);

	/** Pulled up, or scrolled to the end with scroll load on: load more. */
	void b(PullToRefreshBase<V> refreshView);
}
