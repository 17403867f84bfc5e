package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.velsaro.app.api.Doc;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Applies a JSON reply from CareRequestThread to the list of FragmentCare. It runs on the thread
 * whose looper the handler was created on.
 */
class CareDataHandler extends Handler {
    final FragmentCare this$0;

    CareDataHandler(FragmentCare fragmentcare) {
        this$0 = fragmentcare;
    }

    @Override
    public void handleMessage(Message obj) {
        int i = obj.what;
        int j = obj.what;
        // A null obj means no reply arrived. The else branch then shows a load-failed toast,
        // leaves the list as it is and ends the refresh indicators.
        if (obj.obj != null) {
            this$0.weatherJson = (JSONObject) obj.obj;
            // The reply's own message is shown offline only when arg1 is 2, the type a pull-down
            // refresh sends.
            if (!this$0.appContext.isNetworkAvailable() && obj.arg1 == 2) {
                net.tellatra.util.AppUtils.showShortToastMsg(this$0.context, this$0.weatherJson.optString("msg", this$0.getString(R.string.error_network)));
            }
            if (this$0.weatherJson.optBoolean("type", false)) {
                long l = (new Date()).getTime();
                // refresh_time is in seconds. When it is absent it defaults to now, so the age
                // below is 0. 43200 s is 12 hours.
                this$0.lastUpdate = this$0.weatherJson.optLong("refresh_time", l / 1000L);
                if (l / 1000L - this$0.lastUpdate > 43200L) {
                    this$0.appContext.isNetworkAvailable();
                }
                this$0.itemsArray = this$0.weatherJson.optJSONArray("sterArr");
                this$0.tipsArray = this$0.weatherJson.optJSONArray("index");
                if (this$0.tipsArray != null)
                    this$0.tipCount = this$0.tipsArray.length();
                List list = net.tellatra.util.AppUtils.toDocList(this$0.itemsArray);
                // With rows present, only documents with new ids are appended. For example, rows
                // with ids 1 and 2 plus a reply with 2 and 3 adds only 3. An empty list takes the
                // reply in order.
                if (this$0.items.size() > 0) {
                    // Only add documents whose id is not in the list yet
                    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                        Doc doc = (Doc)iterator.next();
                        boolean flag = false;
                        Iterator iterator1 = this$0.items.iterator();
                        do {
                            if (!iterator1.hasNext())
                                break;
                            Doc doc1 = (Doc)iterator1.next();
                            if (doc.get("id").equals(doc1.get("id")))
                                flag = true;
                        } while (true);
                        if (!flag)
                            this$0.items.add(doc);
                    }

                } else {
                    this$0.items.addAll(list);
                }
                // Both pull indicators are ended, whichever one started the request.
                this$0.adapter.notifyDataSetChanged();
                this$0.refreshListView.onPullDownRefreshComplete();
                this$0.refreshListView.onPullUpRefreshComplete();
                this$0.updateWeather();
            } else {
                net.tellatra.util.AppUtils.showShortToastMsg(this$0.context, this$0.weatherJson.optString("msg", this$0.getString(R.string.unknow_error)));
                this$0.refreshListView.onPullDownRefreshComplete();
                this$0.refreshListView.onPullUpRefreshComplete();
            }
        } else {
            net.tellatra.util.AppUtils.showShortToastRes(this$0.context, R.string.load_failed);
            this$0.refreshListView.onPullDownRefreshComplete();
            this$0.refreshListView.onPullUpRefreshComplete();
        }
    }
}
