/*
 * Main-thread handler for HealthTopicFragment that applies the JSON posted by HealthTopicLoadTask.
 * Code 131073 (pull-down) builds a new HealthTopicListAdapter from "jsondata" and rebinds the
 * list. Code 131107 (pull-up) appends "jsondata" to the existing adapter and allows further paging
 * only while "pagesize" exceeds currentPage. A null result or a false "type" shows a toast, and
 * each case finishes its own refresh indicator whatever the outcome.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.HealthTopicListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class HealthTopicHandler extends Handler {
    final HealthTopicFragment fragment;

    HealthTopicHandler(HealthTopicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 131073:
            if (msg.obj != null) {
                fragment.topicJson = (JSONObject) msg.obj;
                // "type" is the success flag; a missing flag counts as failure.
                if (fragment.topicJson.optBoolean("type", false)) {
                    fragment.adapter = new HealthTopicListAdapter(fragment.context, 
                                                         fragment.topicJson.optJSONArray("jsondata"));
                    fragment.bindData();
                } else {
                    AppUtils.showShortToastText(fragment.context, fragment.topicJson.optString("msg", 
                              fragment.getString(R.string.unknow_error)));
                }
            } else {
                AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
            }
            // Reached on success and on both failure paths, so the pull-down indicator stops in
            // every case.
            fragment.refreshListView.onPullDownRefreshComplete();
            break;
        case 131107:
            if (msg.obj != null) {
                fragment.topicJson = (JSONObject) msg.obj;
                if (fragment.topicJson.optBoolean("type", false)) {
                    // Appends to the adapter created by an earlier 131073 load.
                    fragment.adapter.addData(fragment.topicJson.optJSONArray("jsondata"));
                    fragment.adapter.notifyDataSetChanged();
                    // A missing "pagesize" defaults to currentPage, so the test fails and paging
                    // stops; with pagesize 3, currentPage 2 keeps pull-up on and currentPage 3
                    // turns it off.
                    if (fragment.topicJson.optInt("pagesize", fragment.currentPage) > 
                        fragment.currentPage) {
                        fragment.refreshListView.setPullLoadEnabled(true);
                    } else {
                        fragment.refreshListView.setPullLoadEnabled(false);
                    }
                } else {
                    // Undoes the increment HealthTopicRefreshListener made before this load, so
                    // the next pull-up asks for the same page again.
                    fragment.currentPage--;
                    AppUtils.showShortToastText(fragment.context, fragment.topicJson.optString("msg", 
                              fragment.getString(R.string.unknow_error)));
                }
            } else {
                fragment.currentPage--;
                AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
            }
            fragment.refreshListView.onPullUpRefreshComplete();
            break;
        }
    }
}
