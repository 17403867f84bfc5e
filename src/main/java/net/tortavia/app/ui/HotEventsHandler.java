/*
 * Runs on the UI thread and applies page results that FetchOrgDataTask sends as what 131081 to the
 * HotEvents screen. A pull-up result (flags 131107) is appended; any other result goes through
 * addDataToHead and the loadState counter, which requests pages one after another until pageIndex
 * is reached and then calls putTempToData. It reloads when the server's refresh_time is over an
 * hour old, switches pull-up on or off from pagesize, and for every 131081 message ends the pull
 * gesture and swaps the progress view for the empty view.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class HotEventsHandler extends Handler {

    final HotEvents events;

    HotEventsHandler(HotEvents events) {
        this.events = events;
    }
    
    @Override
    public void handleMessage(Message msg) {
            if (msg.what == 131081) {
                    if (msg.obj != null) {
                            // dataJson is kept on HotEvents, and the failure check further down
                            // reads it again.
                            events.dataJson = (JSONObject) msg.obj;
                            if (events.dataJson.optBoolean("type", false)) {
                                    events.pageSize = events.dataJson.optInt("pagesize",1);
                                    long now = new Date().getTime();
                                    // refresh_time is in seconds; when it is absent the current
                                    // time is used, so the staleness check can't fire. Example:
                                    // now 1,000,000 s and refresh_time 996,000 give 4,000, over
                                    // 3600, so the page is reloaded.
                                    events.lastLoadTime = events.dataJson.optLong("refresh_time", now / 1000);
                                    // flags is copied before the staleness reload may set it to
                                    // 131081, so this reply is still handled as what it was
                                    // requested for.
                                    int replyFlags = events.flags;
                                    // Data older than an hour is reloaded when the network is available
                                    if (now / 1000 - events.lastLoadTime > 3600
                                                    && events.app.isNetworkAvailable()) {
                                            events.flags = 131081;
                                            events.loadData(events.pageIndex, true);
                                    }
                                    
									// 131107 marks a pull-up request, set by
									// HotEventsRefreshListener.
									if(replyFlags == 131107) {
	                                    events.adapter.addData(events.dataJson.optJSONArray("artArr").toString());	
									}else {
	                                    events.adapter.addDataToHead(events.dataJson.optJSONArray("artArr").toString());
	                                    events.loadState ++;
	                                    // Example: after a pull-down with pageIndex 3, replies for
	                                    // pages 1, 2 and 3 raise loadState to 1, 2 and 3; the
	                                    // first two request the next page and the third calls
	                                    // putTempToData.
	                                    if(events.loadState >= events.pageIndex) {
	                                    	events.adapter.putTempToData();	                                	
	                                    }else {
		                                events.loadData(events.loadState+1, true);		                                	
	                                    }
									}

                                    events.adapter.notifyDataSetChanged();
                                    
                                    // pagesize acts as a page count: with pagesize 4, pull-up
                                    // stays on until pageIndex reaches 4.
                                    if(events.pageIndex >= events.pageSize) {
                                    	events.refreshList.setPullLoadEnabled(false);
                                    }else {
                                    	events.refreshList.setPullLoadEnabled(true);
                                    }
                            } else {
                                    AppUtils.showShortToastMsg(events,                                                    events.dataJson.optString(
                                                                    "msg",
                                                                    events.getString(R.string.unknow_error)));
                            }
                    } else {
                            AppUtils.showShortToastRes(events, R.string.load_failed);
                    }
                    // lastLoadTime is in seconds, so it is scaled by 1000 for the millisecond
                    // Date; after a failed load it still holds the previous value.
                    events.refreshList.setLastUpdatedLabel(events.dateFormat
                                    .format(new java.sql.Date(events.lastLoadTime * 1000)));
                    // The gesture to end is chosen by pageIndex, not by flags: above 1 ends
                    // pull-up, otherwise pull-down.
                    if (events.pageIndex > 1) {
                            events.refreshList.onPullUpRefreshComplete();
                    } else {
                            events.refreshList.onPullDownRefreshComplete();
                    }
                    // A pull-up that failed takes pageIndex back, so the next pull-up asks for
                    // the same page again.
                    if (events.flags == 131107 && (msg.obj == null || !events.dataJson.optBoolean("type", false))) {
                            events.pageIndex--;
                    }

                    // Once the first result arrives the progress view goes away and an empty list
                    // shows emptyRefreshView instead.
                    if (events.emptyProgressView.isShown()) {
                            events.emptyProgressView.setVisibility(View.GONE);
                            events.listView.setEmptyView(events.emptyRefreshView);
                    }
            }
    }
}
