/*
 * Turns each fetch result into list updates on the invite screen, running on the looper of the
 * thread that created it. It shares pageCount, pageIndex, requestCode, keyword and friendsJson
 * with the screen and with the pull and search listeners. pageCount is the page just requested,
 * and pageIndex is taken from the server's pagesize field and used as the page total. The friends
 * list chains into the fans list once it is empty or its last page has been shown, by resetting to
 * page 1 and requesting code 131103.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 处理粉丝，朋友查询，搜索，加好友列表的UI线程
 */
class InviteFriendHandler extends Handler {
	final InviteFriend owner;

	InviteFriendHandler(InviteFriend owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// 查询加朋友列表返回
		case 131101:
			if (msg.obj != null) {
				owner.friendsJson = (JSONObject) msg.obj;
				if (owner.friendsJson.optBoolean("type", false)) {
					// pagesize is read as the number of pages, so 0 or a missing field means the
					// search found nothing.
					owner.pageIndex = owner.friendsJson.optInt("pagesize", 0);
					if (owner.pageIndex <= 0)
						AppUtils.showShortToastMsg(owner, "没有找到");
					else {
						// Only the first page of a search replaces the list; later pages are
						// appended.
						if (owner.pageCount == 1)
							// 刷新数据，清空当前的数据源
							owner.adapter.clearData();

						// 存储数据源
						owner.adapter.addData(owner.friendsJson.optJSONArray(
								"userArr").toString());
						owner.adapter.notifyDataSetChanged();
					}

					// 没有下一页了，所以禁用上拉滚动
					if (owner.pageCount >= owner.pageIndex) {
						// Reached on the last page: pageCount 3 with pagesize 3 turns pull-up
						// loading off, while pageCount 2 takes the else branch and keeps it on.
						owner.refreshListView.setPullLoadEnabled(false);

					} else {
						owner.refreshListView.setPullLoadEnabled(true);
					}

				} else
					AppUtils.showShortToastMsg(owner, owner.friendsJson.optString("msg"));
			} else {
				AppUtils.showShortToastRes(owner, R.string.load_failed);
			}
			
			// On page 1 no pull-up load is in progress, so only later pages need the completion
			// call.
			if (owner.pageCount > 1) {
				// 停止加载更多
				owner.refreshListView.onPullUpRefreshComplete();
			}

			// Re-enables the search button that SearchClickListener disabled, whether the load
			// succeeded or failed.
			if (!owner.searchButton.isClickable())
				owner.searchButton.setClickable(true);
			break;

		// 朋友列表的返回
		case 131102:
			if (owner.pageCount > 1) {
				// 停止加载更多
				owner.refreshListView.onPullUpRefreshComplete();
			}
			if (msg.obj != null) {
				owner.friendsJson = (JSONObject) msg.obj;
				if (owner.friendsJson.optBoolean("type", false)) {
					owner.pageIndex = owner.friendsJson.optInt("pagesize", 0);
					// An empty friends list falls straight through to page 1 of the fans list.
					if (owner.pageIndex <= 0) {
						// 去查询粉丝列表
						owner.pageCount = 1;
						owner.requestCode = 131103;
						owner.loadFriends(owner.requestCode, owner.pageCount,
								owner.keyword);
					} else {
						// 存储数据源
						owner.adapter.addData(owner.friendsJson.optJSONArray("friArr")
								.toString());

						owner.adapter.notifyDataSetChanged();
					}

					// After the last friends page, for example pageCount 2 with pagesize 2,
					// loading continues with the fans list, so both lists fill the same adapter.
					// The pageIndex > 0 check keeps an empty result from repeating the request
					// made above.
					if (owner.pageIndex > 0 && owner.pageCount >= owner.pageIndex) {

						// 去查询粉丝列表
						owner.pageCount = 1;
						owner.requestCode = 131103;
						owner.loadFriends(owner.requestCode, owner.pageCount,
								owner.keyword);
					}

				} else
					AppUtils.showShortToastMsg(owner, owner.friendsJson.optString("msg"));
			} else {
				AppUtils.showShortToastRes(owner, R.string.load_failed);
			}

			break;

		// 粉丝列表的返回
		case 131103:
			if (msg.obj != null) {
				owner.friendsJson = (JSONObject) msg.obj;
				if (owner.friendsJson.optBoolean("type", false)) {
					owner.pageIndex = owner.friendsJson.optInt("pagesize", 0);
					if (owner.pageIndex <= 0) {
						// Shows "no friends" only when the friends request also added nothing,
						// because fans follow friends into the same adapter.
						if (owner.adapter.getCount() < 1)
							AppUtils.showShortToastMsg(owner, "没有好友");
					}

					else {
						// 存储数据源
						owner.adapter.addData(owner.friendsJson.optJSONArray("friArr")
								.toString());

						owner.adapter.notifyDataSetChanged();
					}

					// 没有下一页了，所以禁用上拉滚动
					if (owner.pageCount >= owner.pageIndex) {
						owner.refreshListView.setPullLoadEnabled(false);

					} else {
						owner.refreshListView.setPullLoadEnabled(true);
					}

				} else
					AppUtils.showShortToastMsg(owner, owner.friendsJson.optString("msg"));
			} else {
				AppUtils.showShortToastRes(owner, R.string.load_failed);
			}

			// Unlike the search case, the fans case completes the pull-up state on every page,
			// including page 1.
			owner.refreshListView.onPullUpRefreshComplete();

			break;

		// 添加朋友后的返回
		case 131106:
			// msg.obj is expected to be a Result here; the screen closes after showing its
			// message.
			Result result = (Result) msg.obj;
			AppUtils.showShortToastMsg(owner, result.getMessage());
			owner.finish();
			break;

		default:
			break;
		}
	}
}
