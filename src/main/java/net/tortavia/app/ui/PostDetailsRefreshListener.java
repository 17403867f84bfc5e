/*
 * Pull-to-refresh callbacks for the details list. Pulling down resets to page 1 and reloads with
 * 131073, replacing the shown details.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class PostDetailsRefreshListener implements OnRefreshListener {

	final PostDetails details;
	
	PostDetailsRefreshListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase ptrBase) {
		// Page must be set before loadDetail, because the loader reads page when it builds its
		// request.
		details.page = 1;
		details.loadDetail(true, 131073);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase ptrBase) {
		// onPullUpToRefresh advances page before loading, so the reply (131107) appends the next page.
		details.page++;
		details.loadDetail(true, 131107);
	}

}
