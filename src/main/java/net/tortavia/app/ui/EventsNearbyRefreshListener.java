/*
 * Turns pull gestures into page loads. Pulling down resets paging to page 1, loadMode to 0 and the
 * flag to head-insert 131081. Pulling up advances currentPage and sets the append flag 131107.
 * Both then call loadData with the new page.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class EventsNearbyRefreshListener implements OnRefreshListener {
	final EventsNearby eventsPage;

	EventsNearbyRefreshListener(final EventsNearby eventsPage) {
		this.eventsPage = eventsPage;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		eventsPage.currentPage = 1;
		eventsPage.pageCount = 1;
		eventsPage.loadMode = 0;
		eventsPage.requestFlags = 131081;
		eventsPage.loadData(eventsPage.currentPage, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		eventsPage.currentPage = eventsPage.currentPage + 1;
		eventsPage.requestFlags = 131107;
		eventsPage.loadData(eventsPage.currentPage, true);
	}
}
