/*
 * Handles HealthXuetang fetch results on the main thread. Every message first ends both
 * pull-refresh animations and updates the label. Only code 131090 does more: it stores the JSON in
 * the static serviceJson and starts a fresh load when that data is stale and the network is
 * available. Other codes, such as 2 from the fetch listener, do only the refresh bookkeeping.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class HealthXuetangDataHandler extends Handler {
    final HealthXuetang xuetang;

    HealthXuetangDataHandler(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void handleMessage(Message message) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        this.xuetang.pullRefreshView.onPullDownRefreshComplete();
        this.xuetang.pullRefreshView.onPullUpRefreshComplete();
        this.xuetang.pullRefreshView.setLastUpdatedLabel(format.format(new Date()));
        switch (message.what) {
            case 131090:
                if(message.obj != null) {
                    // This print shows the previous serviceJson, since it runs before the
                    // assignment.
                    System.out.println("fuwuJson>>>>" + HealthXuetang.serviceJson);
                    HealthXuetang.serviceJson = (JSONObject) message.obj;
                    if(HealthXuetang.serviceJson.optBoolean("type", false)) {
                        long now = (new Date()).getTime();
                        // refresh_time is in seconds. When it is absent it defaults to now, so the
                        // age is 0 and no reload happens.
                        this.xuetang.refreshTime = HealthXuetang.serviceJson.optLong("refresh_time", now / 1000L);
                        // cached data older than 12 hours: reload from the server
                        if(now / 1000L - this.xuetang.refreshTime > 43200L && this.xuetang.appContext.isNetworkAvailable()) {
                            this.xuetang.loadData(true);
                        }
                    } else {
                        AppUtils.showShortToastMsg(this.xuetang, HealthXuetang.serviceJson.optString("msg", this.xuetang.getString(R.string.unknow_error)));
                    }
                } else {
                    AppUtils.showShortToastRes(this.xuetang, R.string.load_failed);
                }
                break;
            default:
                break;
        }

        super.handleMessage(message);
    }
}
