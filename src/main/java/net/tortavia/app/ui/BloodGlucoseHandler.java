/*
 * Main-thread handler for the seven-day glucose load. It reads the date labels from dayArr and
 * splits the flat jsonarray into one JSONArray per measurement day. It then builds a
 * GlucosePagerAdapter over those groups and shows its last page. When the cached refresh_time is
 * more than a day old and the network is up, it calls loadData(true). The progress bar is hidden
 * after every 131081 message.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 血糖 handler
 */
class BloodGlucoseHandler extends Handler {

    final BloodGlucose activity;

    BloodGlucoseHandler(BloodGlucose activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 131081:
            if (msg.obj != null) {// 正常返回结果
                activity.jsonData = (JSONObject) msg.obj;

                JSONArray dates = activity.jsonData.optJSONArray("dayArr");
                activity.dateLabels = new String[dates.length()];
                for (int i = 0; i < dates.length(); i++) {
                    JSONObject obj = dates.optJSONObject(i);
                    activity.dateLabels[i] = obj.optString("day");
                }

                activity.glucoseList = activity.jsonData.optJSONArray("jsonarray");
                if (activity.glucoseList.length() > 0) {

                    activity.glucoseData = new ArrayList<JSONArray>();

                    // 按测量日期分组
                    int j = 0;
                    // Groups consecutive records that share the first ten characters of
                    // bg_measure_time, so the list must already be ordered by day. For example,
                    // records on days A, A, B give the groups [A, A] and [B].
                    while (j < activity.glucoseList.length()) {
                        JSONArray temp = new JSONArray();
                        JSONObject obj0 = activity.glucoseList.optJSONObject(j);
                        String d0 = obj0.optString("bg_measure_time").substring(0, 10);
                        do {
                            temp.put(obj0);
                            j++;
                            // The break ends the do-while once the last record is taken, so obj0
                            // is never read past the end.
                            if (j < activity.glucoseList.length()) {
                                obj0 = activity.glucoseList.optJSONObject(j);
                            } else {
                                break;
                            }
                        } while (d0.equals(obj0.optString("bg_measure_time").substring(0, 10)));
                        activity.glucoseData.add(temp);
                    }

                    activity.pagerAdapter = new GlucosePagerAdapter(activity, activity.getSupportFragmentManager());
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    // Pages run opposite to dateLabels, so the last page matches dateLabels[0].
                    // That is also the label set on timeText below.
                    activity.viewPager.setCurrentItem(activity.dateLabels.length - 1);

                    long ct = new Date().getTime();
                    activity.lastSyncTime = activity.jsonData.optLong("refresh_time", ct / 1000);
                    // Elapsed time is in seconds, and 86400 seconds is one day.
                    if (ct / 1000 - activity.lastSyncTime > 1 * 60 * 60 * 24) {// 如果上次更新在一天以外，则更新数据
                        if (activity.app.isNetworkAvailable()) {
                            activity.loadData(true);
                        }
                    }
                    activity.timeText.setText(activity.dateLabels[0]);
                } else {
                    AppUtils.showShortToastRes(activity, R.string.no_data);
                }
            } else {// 意外结果
                AppUtils.showShortToastRes(activity, R.string.load_failed);
            }
            activity.progressBar.setVisibility(View.GONE);
            break;

        }
        super.handleMessage(msg);
    }

}
