/*
 * Main-thread handler for the glucose history activity. On a successful result it records the sync
 * time and reads the month labels from monthArr. It then removes any fragments the old pager held
 * and installs a new PressurePagerAdapter on its last page. A refresh_time older than a day, with
 * network available, calls loadMonth(true, currentMonth) before the labels are read, so it uses
 * the previous currentMonth. Failures show a toast, and the progress bar is hidden after every
 * 131081 message.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 加载数据线程handler
 */
class BloodGlucoseHistoryHandler extends Handler {

    final BloodGlucoseHistory activity;

    BloodGlucoseHistoryHandler(BloodGlucoseHistory activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 131081:
            if (msg.obj != null) {// 正常返回结果
                activity.jsonData = (JSONObject) msg.obj;
                boolean type = activity.jsonData.optBoolean("type", false);
                if (type) {
                    long ct = new Date().getTime();
                    activity.lastSyncTime = activity.jsonData.optLong("refresh_time", ct / 1000);
                    if (ct / 1000 - activity.lastSyncTime > 1 * 60 * 60 * 24) {// 如果上次更新在一天以外，则更新数据
                        if (activity.app.isNetworkAvailable()) {
                            activity.loadMonth(true, activity.currentMonth);
                        }
                    }

                    JSONArray months = activity.jsonData.optJSONArray("monthArr");
                    // The label array is replaced even when monthArr is empty, leaving it with
                    // zero length.
                    activity.monthLabels = new String[months.length()];
                    if (months.length() > 0) {

                        for (int i = 0; i < months.length(); i++) {
                            JSONObject obj = months.optJSONObject(i);
                            activity.monthLabels[i] = obj.optString("month");
                        }
                        // monthLabels[0] becomes the current month. It matches the last pager
                        // page, since pages run opposite to the labels.
                        activity.currentMonth = activity.monthLabels[0];

                        activity.timeText.setText(activity.currentMonth);

                        // The old fragments are removed in one transaction before the new adapter
                        // is set. commitAllowingStateLoss lets the commit run after the activity
                        // state is saved, and an IllegalStateException is only logged.
                        if (activity.fragments != null) {
                            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                            for (int i = 0; i < activity.fragments.length; i++) {
                                if (activity.fragments[i] != null) {
                                    ft.remove(activity.fragments[i]);
                                }
                            }
                            try {
                                ft.commitAllowingStateLoss();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        activity.pagerAdapter = new PressurePagerAdapter(activity, activity.getSupportFragmentManager());
                        activity.viewPager.setAdapter(activity.pagerAdapter);
                        activity.viewPager.setCurrentItem(activity.monthLabels.length - 1);
                    } else {
                        AppUtils.showShortToastRes(activity, R.string.no_data);
                    }
                } else {
                    AppUtils.showShortToastMsg(activity, activity.jsonData.optString("msg",
                            activity.getString(R.string.unknow_error)));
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
