/*
 * Maps pull gestures to RelatedToMe loads. A pull-down requests page 1 as type 131081, which the
 * handler prepends and chains up to the current page. A pull-up advances page and requests it as
 * 131107, which the handler appends.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class RelatedToMePullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final RelatedToMe relatedToMe;
	RelatedToMePullListener(RelatedToMe relatedToMe){
		this.relatedToMe = relatedToMe;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting loadState makes the handler's chain count from the first reply again.
		relatedToMe.loadState = 0;
		relatedToMe.requestType = 131081;
		relatedToMe.loadPage(1, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		RelatedToMe relatedToMe2 = relatedToMe;
		// page is advanced before the request, whether or not the load succeeds.
		relatedToMe2.page = relatedToMe2.page + 1;
		relatedToMe.requestType = 131107;
		relatedToMe.loadPage(relatedToMe.page, true);
	}
}
