/*
 * Applies replies to RelatedToMe's list requests on the UI thread; only what 131081 is handled. A
 * successful reply updates pageCount and lastUpdateTime, then either appends articles or prepends
 * them to the head. Prepends are chained through each page up to relatedToMe.page before the
 * adapter's temporary list is committed. A reply older than an hour triggers a fresh reload while
 * online. The pull indicators are always ended.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;
import yx.nianjia.com.cnn.R;

class RelatedToMeHandler extends Handler {
	final RelatedToMe relatedToMe;
	RelatedToMeHandler(RelatedToMe relatedToMe){
		this.relatedToMe = relatedToMe;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				relatedToMe.cachedJson = (JSONObject) msg.obj;
				if (relatedToMe.cachedJson.optBoolean("type", false)) {
					// A reply without "pagesize" counts as one page.
					relatedToMe.pageCount = relatedToMe.cachedJson.optInt("pagesize", 1);
					long currentTime = new Date().getTime();
					// refresh_time is in seconds; when it is absent it defaults to now, so the
					// staleness check below cannot fire.
					relatedToMe.lastUpdateTime = relatedToMe.cachedJson.optLong("refresh_time",
							currentTime / 1000);
					// The request type is captured before the staleness check can overwrite
					// requestType, so this reply is still treated as the kind that was requested.
					int replyType = relatedToMe.requestType;
					// 3600 seconds is one hour; for example, refresh_time 5000 seconds before now
					// reloads the current page with refresh.
					if (currentTime / 1000 - relatedToMe.lastUpdateTime > 3600L
							&& relatedToMe.appContext.isNetworkAvailable()) {
						relatedToMe.requestType = 131081;
						relatedToMe.loadPage(relatedToMe.page, true);
					}
					// The label takes milliseconds, so the stored seconds are multiplied by 1000.
					relatedToMe.refreshListView.setLastUpdatedLabel(relatedToMe.dateFormat.format(new Date(
							relatedToMe.lastUpdateTime * 1000)));
					if (replyType == 131107) {
						relatedToMe.adapter.addData(relatedToMe.cachedJson.optJSONArray("artArr")
								.toString());
					} else {
						relatedToMe.adapter.addDataToHead(relatedToMe.cachedJson.optJSONArray("artArr")
								.toString());
						// 加载首页时得对比最新的和缓存的列表
						relatedToMe.loadState++;
						// Example: page 3 after a pull-down with loadState 0 requests pages 2 and
						// 3 in turn, and the third reply reaches loadState 3 and commits with
						// putTempToData.
						if (relatedToMe.loadState >= relatedToMe.page) {
							relatedToMe.adapter.putTempToData();
						} else {
							relatedToMe.loadPage(relatedToMe.loadState + 1, true);
						}
					}
					relatedToMe.adapter.notifyDataSetChanged();
					// Pull-up loading stays enabled only while page is below pageCount.
					if (relatedToMe.page >= relatedToMe.pageCount) {
						relatedToMe.refreshListView.setPullLoadEnabled(false);
					} else {
						relatedToMe.refreshListView.setPullLoadEnabled(true);
					}
				} else {
					AppUtils.showShortToastMsg(relatedToMe, relatedToMe.cachedJson.optString("msg"));
				}
			} else {
				AppUtils.showShortToastRes(relatedToMe, R.string.load_failed);
			}
			// Above page 1 the pull-up indicator also ends; the pull-down one always ends.
			if (relatedToMe.page > 1) {
				relatedToMe.refreshListView.onPullUpRefreshComplete();
			}
			relatedToMe.refreshListView.onPullDownRefreshComplete();
			
			break;
		default:
			break;
		}
	}
}
