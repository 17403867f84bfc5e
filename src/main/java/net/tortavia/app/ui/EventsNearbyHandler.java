/*
 * Applies the results of a nearby-events load on the main thread. For code 131081 it stores the
 * JSON on the page, reads the page count and refresh time, then appends or prepends the "artArr"
 * items according to requestFlags. It enables pull-up loading only while pages remain. It finishes
 * by updating the last-updated label, ending the pull animation that matches the current page, and
 * swapping the loading view for the empty-refresh view.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class EventsNearbyHandler extends Handler {
	final EventsNearby eventsPage;

	EventsNearbyHandler(final EventsNearby eventsPage) {
		this.eventsPage = eventsPage;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				eventsPage.cachedJson = (JSONObject) msg.obj;
				if (eventsPage.cachedJson.optBoolean("type", false)) {
					// 显示总页数
					eventsPage.pageCount = eventsPage.cachedJson.optInt("pagesize", 1);
					long currentTimeMillis = new Date().getTime();
					eventsPage.lastRefreshTime = eventsPage.cachedJson.optLong("refresh_time", currentTimeMillis / 1000);
					// cached data older than an hour is treated as a head refresh
					if (currentTimeMillis / 1000 - eventsPage.lastRefreshTime > 3600 && eventsPage.appContext.isNetworkAvailable()) {
						eventsPage.requestFlags = 131081;
					}
					if (eventsPage.requestFlags == 131107) {
						eventsPage.adapter.addData(eventsPage.cachedJson.optJSONArray("artArr").toString());
					} else {
						eventsPage.adapter.addDataToHead(eventsPage.cachedJson.optJSONArray("artArr").toString());
						// loadMode counts head loads; once it reaches currentPage, the adapter
						// moves its temporary items into its data.
						eventsPage.loadMode = eventsPage.loadMode + 1;
						if (eventsPage.loadMode >= eventsPage.currentPage) {
							eventsPage.adapter.putTempToData();
						}
					}
					eventsPage.adapter.notifyDataSetChanged();
					if (eventsPage.currentPage >= eventsPage.pageCount) {
						eventsPage.refreshListView.setPullLoadEnabled(false);
					} else {
						eventsPage.refreshListView.setPullLoadEnabled(true);
					}
				} else {
					AppUtils.showShortToastMsg(eventsPage, eventsPage.cachedJson.optString("msg", eventsPage.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(eventsPage, R.string.load_failed);
			}
			// This also runs when the load failed, so the label then keeps the previous
			// lastRefreshTime.
			eventsPage.refreshListView.setLastUpdatedLabel(eventsPage.dateFormat.format(new Date(eventsPage.lastRefreshTime * 1000)));
			if (eventsPage.currentPage > 1) {
				eventsPage.refreshListView.onPullUpRefreshComplete();
			} else {
				eventsPage.refreshListView.onPullDownRefreshComplete();
			}
			if (eventsPage.emptyProgressView.isShown()) {
				eventsPage.emptyProgressView.setVisibility(View.GONE);
				eventsPage.listView.setEmptyView(eventsPage.emptyRefreshView);
			}
			break;
		}
	}
}
