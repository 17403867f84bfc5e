/*
 * Applies message-box results for ShortMessageNew. 131081 appends one loaded page to the adapter
 * and updates the paging and the last-updated label. 131073 is posted after a delete or a
 * mark-read; it clears the adapter and starts a pull-down refresh. Because results are appended,
 * the list must be cleared before pages are fetched again.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;

import java.util.Date;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class ShortMessageHandler extends Handler {
	
	final ShortMessageNew shortMessage;
	
	ShortMessageHandler(ShortMessageNew shortMessage) {
		this.shortMessage = shortMessage;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 131081:
				if (msg.obj != null) {
					shortMessage.resultJson = (JSONObject) msg.obj;
					if (shortMessage.resultJson.optBoolean("type", false)) {
						// pagesize gives the last page number, and it is 1 when absent.
						shortMessage.lastPage = shortMessage.resultJson.optInt("pagesize", 1);
						long current = new Date().getTime();
						shortMessage.lastUpdateTime = shortMessage.resultJson.optLong("refresh_time", current / 1000);
						// Data older than 24 hours (86400 seconds) triggers a refresh.
						// refresh_time defaults to now, so a reply without it never does.
						if ((current / 1000 - shortMessage.lastUpdateTime) > 24 * 3600 && shortMessage.appContext.isNetworkAvailable()) {
							// 长时间没有刷新的，自动刷新
							shortMessage.refreshListView.doPullRefreshing(true, 0);
						}
						// refresh_time is in seconds, so it is multiplied by 1000 to build the
						// millisecond date.
						shortMessage.refreshListView.setLastUpdatedLabel(shortMessage.dateFormat.format(new java.sql.Date(shortMessage.lastUpdateTime * 1000)));
						// 设置列表数据
						shortMessage.adapter.addData(shortMessage.resultJson.optJSONArray("messArr").toString());
						shortMessage.adapter.notifyDataSetChanged();
						// Pull-up stays enabled only while page is below lastPage.
						if (shortMessage.page >= shortMessage.lastPage) {
							// 禁用上拉事件
							shortMessage.refreshListView.setPullLoadEnabled(false);
						} else {
							// 启用上拉事件
							shortMessage.refreshListView.setPullLoadEnabled(true);
						}
					} else {
						// 提示错误信息
						AppUtils.showShortToastMsg(shortMessage, shortMessage.resultJson.optString("msg"));
					}
				} else {
					AppUtils.showShortToastRes(shortMessage, R.string.load_failed);
				}
				// The pull-down indicator always ends, and later pages also end the pull-up one.
				if (shortMessage.page > 1) {
					shortMessage.refreshListView.onPullUpRefreshComplete();
				}
				shortMessage.refreshListView.onPullDownRefreshComplete();
				// 隐藏空数据下的进度条
				if (shortMessage.emptyProgressView.isShown()) {
					shortMessage.emptyProgressView.setVisibility(View.INVISIBLE);
					shortMessage.listView.setEmptyView(shortMessage.emptyRefreshView);
				}
				break;
			case 131073:
				// 滚动刷新消息盒子
				shortMessage.adapter.clearData();
				shortMessage.refreshListView.doPullRefreshing(true, 0);
				break;
		}
	}

}
