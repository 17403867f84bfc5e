/*
 * Pull-to-refresh callbacks for TijianTable. Pulling down resets paging and reloads page 0 as type
 * 2. Pulling up loads the next page as type 3 while pages remain.
 */
package net.tortavia.app.ui;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class TijianTableRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final TijianTable owner;

	TijianTableRefreshListener(final TijianTable outer) {
		owner = outer;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 重置pageIndex和totalCount，加载数据
		owner.pageIndex = 0;
		owner.totalCount = 0;
		owner.loadData(0,owner.handler, 2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// For example, pageIndex 0 with totalCount 2 loads page 1. Once pageIndex reaches
		// totalCount, nothing is requested.
		if (owner.pageIndex < owner.totalCount) {
			// 更新数据
			Log.i("", String.format("mnCurpage = %d mnPageCount = %d",
					owner.pageIndex, owner.totalCount));
			owner.pageIndex += 1;
			owner.loadData(owner.pageIndex,owner.handler ,
					3);
		}
	}
}
