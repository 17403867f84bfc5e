/*
 * Applies a reply on the main thread to the care fragment's list. A reply whose type is true
 * stores its items and tips and merges new documents into the fragment's items by id. It then
 * refreshes the adapter and calls updateWeather. A reply whose type is false shows its msg
 * instead. In every case the pull-down and pull-up indicators are ended.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.velsaro.app.api.Doc;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class CareDataHandler extends Handler {
    final FragmentCare fragment;

    CareDataHandler(FragmentCare fragmentcare) {
        fragment = fragmentcare;
    }

    @Override
    public void handleMessage(Message obj) {
        int i = obj.what;
        int j = obj.what;
        // A null obj means no reply arrived. The else branch then shows a load-failed toast,
        // leaves the list as it is and ends the refresh indicators.
        if (obj.obj != null) {
            // The reply is kept in weatherJson even when its type is false.
            fragment.weatherJson = (JSONObject) obj.obj;
            // An offline warning is shown only when there is no network and arg1 is 2, using the
            // reply's msg when present.
            if (!fragment.appContext.isNetworkAvailable() && obj.arg1 == 2) {
                net.tellatra.util.AppUtils.showShortToastMsg(fragment.context, fragment.weatherJson.optString("msg", fragment.getString(R.string.error_network)));
            }
            if (fragment.weatherJson.optBoolean("type", false)) {
                long l = (new Date()).getTime();
                fragment.lastUpdate = fragment.weatherJson.optLong("refresh_time", l / 1000L);
                if (l / 1000L - fragment.lastUpdate > 43200L) {
                    fragment.appContext.isNetworkAvailable();
                }
                fragment.itemsArray = fragment.weatherJson.optJSONArray("sterArr");
                fragment.tipsArray = fragment.weatherJson.optJSONArray("index");
                // tipCount changes only when the reply has an index array; otherwise it keeps its
                // old value.
                if (fragment.tipsArray != null)
                    fragment.tipCount = fragment.tipsArray.length();
                List list = net.tellatra.util.AppUtils.toDocList(fragment.itemsArray);
                // Example: items holding ids 1 and 2 and a reply with ids 2 and 3 add only 3. An
                // empty list takes every reply document as it is.
                if (fragment.items.size() > 0) {
                    // Only add documents whose id is not in the list yet
                    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                        Doc doc = (Doc)iterator.next();
                        boolean flag = false;
                        Iterator iterator1 = fragment.items.iterator();
                        do {
                            if (!iterator1.hasNext())
                                break;
                            Doc doc1 = (Doc)iterator1.next();
                            if (doc.get("id").equals(doc1.get("id")))
                                flag = true;
                        } while (true);
                        if (!flag)
                            fragment.items.add(doc);
                    }

                } else {
                    fragment.items.addAll(list);
                }
                // The adapter is told of the change before the indicators end and updateWeather
                // runs.
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshListView.onPullDownRefreshComplete();
                fragment.refreshListView.onPullUpRefreshComplete();
                fragment.updateWeather();
            } else {
                net.tellatra.util.AppUtils.showShortToastMsg(fragment.context, fragment.weatherJson.optString("msg", fragment.getString(R.string.unknow_error)));
                fragment.refreshListView.onPullDownRefreshComplete();
                fragment.refreshListView.onPullUpRefreshComplete();
            }
        } else {
            net.tellatra.util.AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
            fragment.refreshListView.onPullDownRefreshComplete();
            fragment.refreshListView.onPullUpRefreshComplete();
        }
    }
}
