/*
 * Main-thread Handler for SterMember's paged member list, fed message 131081 by MemberLoadTask. A
 * non-null, successful response updates the page count, refresh label and adapter; page 1 replaces
 * the adapter and later pages append to it. Whatever the outcome, the pull indicators are reset
 * and the loading bar is hidden.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.SterMemberAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class MemberListHandler extends Handler {
	
	final SterMember member;
	
	MemberListHandler(SterMember member)
	{
		this.member = member;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			member.refreshListView.onPullDownRefreshComplete();
			if(msg.obj != null){
				member.sterInfo = (JSONObject) msg.obj;
				if(member.sterInfo.optBoolean("type", false))
				{
					// pagesize is used as the total page count, with 1 as the default.
					member.totalPages = member.sterInfo.optInt("pagesize", 1);
					long currentTime = new Date().getTime();
					// refresh_time is in seconds; without it the current time in seconds is used.
					member.lastRefreshTime = member.sterInfo.optLong("refresh_time", currentTime / 1000);
					member.refreshListView.setLastUpdatedLabel(member.dateFormat.format(new java.sql.Date(member.lastRefreshTime * 1000)));
					// Data older than 86400 seconds starts an automatic pull refresh for logged-in
					// users, at most three times as pendingCount counts up; e.g. a refresh_time
					// 100000 seconds behind now qualifies.
					if(currentTime / 1000 - member.lastRefreshTime > 86400 && member.appContext.isLoggedIn() && member.pendingCount < 3)
					{
						member.refreshListView.doPullRefreshing(true, 0);
						member.pendingCount++;
					}
					if(member.currentPage == 1)
					{
						//判断哪个adapter
						member.adapter = new SterMemberAdapter(member, member.sterInfo.optJSONArray("dataArr").toString());
						member.listView.setAdapter(member.adapter);
					}
					else
					{
						member.adapter.addData(member.sterInfo.optJSONArray("dataArr").toString());
						member.adapter.notifyDataSetChanged();
					}
					// On the last page, e.g. currentPage 3 of totalPages 3, pull-up loading is
					// turned off so no further page is requested.
					if(member.currentPage >= member.totalPages)
					{
						member.refreshListView.setPullLoadEnabled(false);
					}
					else
					{
						member.refreshListView.setPullLoadEnabled(true);
					}
				}
				else
				{
					AppUtils.showShortToastText(member, member.sterInfo.optString("msg"));
				}
			}
			else{
				AppUtils.showShortToast(member, R.string.load_failed);
			}
			// Pull-up completion is signalled only for pages after the first.
			if(member.currentPage > 1)
			{
				member.refreshListView.onPullUpRefreshComplete();
			}
			member.refreshListView.onPullDownRefreshComplete();
			if(member.loadingBar.isShown())
				member.loadingBar.setVisibility(View.INVISIBLE);
			break;
		}
		super.handleMessage(msg);
	}
}
