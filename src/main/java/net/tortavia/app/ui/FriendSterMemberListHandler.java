/*
 * Handles member-list page results (what 0x20009) on the UI thread for FriendSterMember. A JSON
 * reply with type true updates the page count and the last-refresh label, appends memArray to the
 * adapter and switches pull-up loading on or off. Any other outcome shows a toast. The pull
 * indicators and the loading bar are reset for every such message.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class FriendSterMemberListHandler extends Handler {
	final FriendSterMember member;

	FriendSterMemberListHandler(FriendSterMember member) {
		this.member = member;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x20009:
			member.refreshListView.onPullDownRefreshComplete();
			if (msg.obj != null) {
				member.cachedJson = (JSONObject) msg.obj;
				if (member.cachedJson.optBoolean("type", false)) {
					// pagesize is used as the total page count and defaults to 1.
					member.totalPages = member.cachedJson.optInt("pagesize", 1);
					long nowTime = (new Date()).getTime();
					// refresh_time is in seconds; when it is absent it defaults to now, so the
					// staleness check below cannot fire.
					member.lastRefreshTime = member.cachedJson.optLong(
							"refresh_time", nowTime / 1000L);
					member.refreshListView.setLastUpdatedLabel(member.dateFormat
							.format(new java.sql.Date(member.lastRefreshTime * 1000L)));
					// Data more than 86400 s (one day) old starts an automatic pull refresh, only
					// with network and only while loadedCount is below 3.
					if (nowTime / 1000L - member.lastRefreshTime > 86400L) {
						if (member.appContext.isNetworkAvailable()
								&& member.loadedCount < 3) {
							member.refreshListView
									.doPullRefreshing(true, 0L);
							member.loadedCount = (1 + member.loadedCount);
						}
					}
					member.adapter.addData(member.cachedJson
							.optJSONArray("memArray").toString());
					member.adapter.notifyDataSetChanged();
					// With currentPage 2 and pagesize 2, pull-up loading turns off; with pagesize
					// 3 it stays on.
					if (member.currentPage >= member.totalPages) {
						member.refreshListView.setPullLoadEnabled(false);
					} else {
						member.refreshListView.setPullLoadEnabled(true);
					}
				} else {
					AppUtils.showShortToastText(member,
							member.cachedJson.optString("msg"));
				}
			} else {
				AppUtils.showShortToast(member, R.string.load_failed);
			}

			// The pull-up indicator is completed only past page 1.
			if (member.currentPage > 1) {
				member.refreshListView.onPullUpRefreshComplete();
			}
			member.refreshListView.onPullDownRefreshComplete();
			if (member.loadingBar.isShown()) {
				member.loadingBar.setVisibility(View.INVISIBLE);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
