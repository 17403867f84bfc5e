/*
 * Maps pull gestures on a CareList tab to loads, using the view's tag as the tab index. Pull-down
 * resets the tab to page 1 and reloads with type 2. Pull-up asks for the next page with type 3,
 * only while the current page is below the tab's page count.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class CareListPullListener implements OnRefreshListener {
	final CareList list;

	CareListPullListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		int page = (Integer) refreshView.getTag();
		list.pageNumbers[page] = 1;
		list.fetchNews(list.categoryNames[page], list.pageNumbers[page],
				list.loadHandler, 2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		int page = (Integer) refreshView.getTag();
		// E.g. on page 2 of 3 the pull asks for page 3; on page 3 of 3 nothing is fetched, and the
		// animation is not ended here.
		if (list.pageNumbers[page] < list.loadedCounts[page]) {
			list.pageNumbers[page]++;
			list.fetchNews(list.categoryNames[page], list.pageNumbers[page],
					list.loadHandler, 3);
		}
	}
}
