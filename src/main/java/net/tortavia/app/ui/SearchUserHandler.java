/*
 * Handles the paged user-search result (131101) for SearchUser. A successful reply sets pageCount
 * from "pagesize", then fills or extends the list adapter and switches pull-up loading on or off.
 * Every reply then hides the progress bar, ends a pull-up and makes the search button clickable
 * again.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.SearchUserAdapterNew;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SearchUserHandler extends Handler {

	final SearchUser user;

	SearchUserHandler(SearchUser user) {
		this.user = user;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 131101:
				if (msg.obj != null) {
					user.json = (JSONObject) msg.obj;
					if (user.json.optBoolean("type", false)) {
						user.pageCount = user.json.optInt("pagesize", 0);
						if (0 >= user.pageCount) {
							// 未找到数据
							AppUtils.showShortToastMsg(user, "没有找到");
						} else {
							// Later pages append to the existing adapter. Page 1 replaces the
							// adapter, so a new search drops the old rows.
							if (user.page > 1) {
								user.adapter.addData(user.json.optJSONArray("userArr").toString());
								user.adapter.notifyDataSetChanged();
							} else {
								user.adapter = new SearchUserAdapterNew(user, user.json.optJSONArray("userArr").toString());
								user.listView.setAdapter(user.adapter);
							}
						}
						// Pull-up stays on only while more pages remain. For example, page 2 of 3
						// keeps it on and page 3 of 3 turns it off. A pageCount of 0 also turns it
						// off.
						if (user.page >= user.pageCount) {
							user.refreshListView.setPullLoadEnabled(false);
						} else {
							user.refreshListView.setPullLoadEnabled(true);
						}
					} else {
						// 提示错误信息
						AppUtils.showShortToastMsg(user, user.json.optString("msg"));
					}
				} else {
					AppUtils.showShortToastRes(user, R.string.load_failed);
				}
				if (user.progressBar.isShown()) user.progressBar.setVisibility(View.INVISIBLE);
				if (user.page > 1) {
					user.refreshListView.onPullUpRefreshComplete();
				}
				if (!user.searchButton.isClickable()) {
					user.searchButton.setClickable(true);
				}
				break;
		}
	}

}
