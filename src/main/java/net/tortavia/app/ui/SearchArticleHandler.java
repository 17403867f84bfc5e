package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.PostListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Applies SearchArticle replies on the UI thread. For 131073 (first page) it builds a new
 * PostListAdapter from a non-empty "artArr" and ends the pull-down. For 131107 (next page) it
 * appends articles, updates pull-loading and ends the pull-up. Any other what is ignored.
 */
class SearchArticleHandler extends Handler {
	final SearchArticle searchArticle;
	SearchArticleHandler(SearchArticle searchArticle){
		this.searchArticle = searchArticle;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			if (msg.obj != null) {
				searchArticle.json = (JSONObject) msg.obj;
				if (searchArticle.json.optBoolean("type", false)) {
					// An empty artArr shows load_empty and keeps the previous adapter.
					if (searchArticle.json.optJSONArray("artArr").length() > 0) {
						searchArticle.adapter = new PostListAdapter(searchArticle, searchArticle.json);
						searchArticle.updateListState();
					} else
						AppUtils.showShortToast(searchArticle, R.string.load_empty);
				} else {
					AppUtils.showShortToastText(searchArticle, searchArticle.json.optString("msg", searchArticle.getString(R.string.load_failed)));
				}
			} else {
				AppUtils.showShortToast(searchArticle, R.string.load_failed);
			}
			searchArticle.refreshListView.onPullDownRefreshComplete();
			break;
		case 131107:
			if (msg.obj != null) {
				searchArticle.json = (JSONObject) msg.obj;
				if (searchArticle.json.optBoolean("type", false)) {
					searchArticle.adapter.addData(searchArticle.json.optJSONArray("artArr"));
					searchArticle.adapter.notifyDataSetChanged();
					// Example: page 2 with pagesize 5 keeps pull-loading on; page 5, or a reply
					// without pagesize, turns it off.
					if (searchArticle.json.optInt("pagesize", searchArticle.page) > searchArticle.page)
						searchArticle.refreshListView.setPullLoadEnabled(true);
					else
						searchArticle.refreshListView.setPullLoadEnabled(false);
				} else {
					// A failed reply shows the server's "msg", or load_failed when msg is absent.
					AppUtils.showShortToastText(searchArticle, searchArticle.json.optString("msg",
							searchArticle.getString(R.string.load_failed)));
				}
			} else {
				AppUtils.showShortToast(searchArticle, R.string.load_failed);
			}
			searchArticle.refreshListView.onPullUpRefreshComplete();
			break;
		}
	}
}
