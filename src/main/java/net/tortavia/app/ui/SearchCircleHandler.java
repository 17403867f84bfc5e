package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.SearchCircleAdapterNew;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Applies circle list replies on the UI thread. 131099 appends recommended circles to the existing
 * adapter. 131100 is a search: page 1 replaces the adapter and later pages append. Both cases set
 * pageCount, switch pull-loading, end the pull-up indicator after page 1 and hide the progress
 * bar; search also re-enables the search button.
 */
class SearchCircleHandler extends Handler {
	final SearchCircle searchCircle;
	SearchCircleHandler(SearchCircle searchCircle){
		this.searchCircle = searchCircle;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131099:// 加载推荐的圈子
			if (msg.obj != null) {
				searchCircle.json = (JSONObject) msg.obj;
				if (searchCircle.json.optBoolean("type", false)) {
					// A reply without pagesize counts as one page here, while the search case
					// below treats a missing pagesize as no results.
					searchCircle.pageCount = searchCircle.json.optInt("pagesize", 1);
					if (searchCircle.pageCount <= 0) {
						AppUtils.showShortToastMsg(searchCircle, "无推荐圈子");
					} else {
						searchCircle.adapter.addData(searchCircle.json.optJSONArray("fsArr").toString());
						searchCircle.listView.setAdapter(searchCircle.adapter);
					}
					// Example: page 1 of 3 keeps pull-loading on, and page 3 of 3 turns it off.
					if (searchCircle.page >= searchCircle.pageCount)
						searchCircle.refreshListView.setPullLoadEnabled(false);
					else
						searchCircle.refreshListView.setPullLoadEnabled(true);
				} else {
					AppUtils.showShortToastMsg(searchCircle, searchCircle.json.optString("msg"));
				}
			} else {
				AppUtils.showShortToastRes(searchCircle, R.string.load_failed);
			}
			// Only the pull-up indicator is ended here, and only for pages after the first.
			if (searchCircle.page > 1) {
				searchCircle.refreshListView.onPullUpRefreshComplete();
			}
			if (searchCircle.progressBar.isShown())
				searchCircle.progressBar.setVisibility(View.INVISIBLE);
			break;
		case 131100:// 搜索圈子
			if (msg.obj != null) {
				searchCircle.json = (JSONObject) msg.obj;
				if (searchCircle.json.optBoolean("type", false)) {
					searchCircle.pageCount = searchCircle.json.optInt("pagesize", 0);
					if (searchCircle.pageCount <= 0) {
						AppUtils.showShortToastMsg(searchCircle, "没有找到");
					} else {
						// Later pages append to the current adapter; page 1 builds a new
						// SearchCircleAdapterNew so old results are dropped.
						if (searchCircle.page > 1) {
							searchCircle.adapter.addData(searchCircle.json.optJSONArray("fsArr").toString());
							searchCircle.listView.setAdapter(searchCircle.adapter);
						} else {
							searchCircle.adapter = new SearchCircleAdapterNew(searchCircle, searchCircle.json.optJSONArray("fsArr")
									.toString());
							searchCircle.listView.setAdapter(searchCircle.adapter);
						}
					}
					if (searchCircle.page >= searchCircle.pageCount)
						searchCircle.refreshListView.setPullLoadEnabled(false);
					else
						searchCircle.refreshListView.setPullLoadEnabled(true);
				} else {
					AppUtils.showShortToastMsg(searchCircle, searchCircle.json.optString("msg"));
				}
			} else {
				// A first page that failed forgets its keyword, so searching the same text again
				// sends it again.
				if (searchCircle.page == 1)
					searchCircle.keyword = "";
				AppUtils.showShortToastRes(searchCircle, R.string.load_failed);
			}
			if (searchCircle.page > 1) {
				searchCircle.refreshListView.onPullUpRefreshComplete();
			}
			// The search button is made clickable again after every search reply, whether it
			// succeeded or failed.
			if (!searchCircle.searchButton.isClickable())
				searchCircle.searchButton.setClickable(true);
			if (searchCircle.progressBar.isShown())
				searchCircle.progressBar.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
