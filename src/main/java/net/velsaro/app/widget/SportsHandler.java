/*
 * Handles replies to the fragment's sports requests on the UI thread. It re-enables the buttons,
 * stores the JSON reply in userData and, by msg.arg2, refills the day list (0), refills the
 * history list (1) or shows the server message (3). msg.arg1 picks the load mode, and only modes
 * 1, 2 and 4 replace list contents. A null msg.obj, or a reply whose "type" is not true, ends in a
 * toast instead.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.List;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SportsHandler extends Handler {
    final FragmentSports fragment;

    SportsHandler(FragmentSports fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int caozuo = msg.what,flag = msg.what;
        int type = msg.arg2;
        // Buttons are turned back on whether or not the request succeeded;
        // SportsQueryClickListener turns nextDayButton off before it sends a request.
        fragment.submitButton.setClickable(true);
        fragment.prevDayButton.setClickable(true);
        fragment.nextDayButton.setClickable(true);
        fragment.statsButton.setClickable(true);
        
        fragment.updateButtons();
        int sterid=0;
        if (msg.obj != null) {
            fragment.userData = (JSONObject) msg.obj;
            // When offline in load mode 2, the reply's "msg" is shown, or the network error string
            // if the reply has none.
            if (!fragment.appContext.isNetworkAvailable()
                    && msg.arg1 == 2) {
                AppUtils
                        .showShortToastMsg(
                                fragment.context,
                                fragment.userData.optString("msg",
                                        fragment.getString(R.string.error_network)));
            }
            // A "type" of true marks success; a missing or false value falls through to the
            // unknown-error toast below.
            if (fragment.userData.optBoolean("type", false)) {
                long now = new Date().getTime();
                // refresh_time is in seconds; when it is absent, the current time in seconds is
                // used.
                fragment.lastUpdate = fragment.userData.optLong("refresh_time",
                         now / 1000);
                if ((now / 1000 - fragment.lastUpdate) > 3600 * 12) {
                    fragment.appContext.isNetworkAvailable();
                }
                
                if (msg.arg2 == 0) {
                	JSONArray sterArr=fragment.userData.optJSONArray("sterArr");
                	System.out.println(String.valueOf(sterArr));
                	// doc is reset on every day-list reply, so it stays empty unless a matching
                	// record is found below.
                	fragment.doc=new Doc();
            		List<Doc> sterList = AppUtils.toDocList(sterArr);
                    switch (msg.arg1) {
                        case 1:
                        case 2:
                        case 4:
                            // 先清空list
                            fragment.records.clear();
                            fragment.records.addAll(sterList);
                        	for(Doc doc:sterList){
                        		System.out.println(doc);
                        		// Picks the first record whose sport_item is "步行" and whose
                        		// am_data is above 0; sterid stops later matches from replacing
                        		// it.
                        		if(ApiUtil.asString(doc.get("sport_item")).equals("步行")&&doc.getI("am_data")>0){
                        			if(sterid==0){
                        				fragment.doc=doc;
                        				sterid=1;
                        			}
                        		}
                        	}
                            break;
                    }
                    
                    int newCount = fragment.records.size();
                    fragment.listAdapter.notifyDataSetChanged();
                    // Both pull directions are completed because either gesture may have started
                    // the request.
                    fragment.listRefresh.onPullDownRefreshComplete();
                    fragment.listRefresh.onPullUpRefreshComplete();
                    fragment.refreshData();
                }
                if (msg.arg2 == 1) {
                    List<Doc> sterList = AppUtils.toDocList((JSONArray) fragment.userData
                            .optJSONArray("sterArr"));
                    switch (msg.arg1) {
                        case 1:
                        case 2:
                        case 4:
                            // 先清空list
                            fragment.historyRecords.clear();
                            fragment.historyRecords.addAll(sterList);
                            break;
                    }
                    fragment.historyAdapter.notifyDataSetChanged();
                    fragment.historyRefresh.onPullDownRefreshComplete();
                    fragment.historyRefresh.onPullUpRefreshComplete();
                }   
                if(msg.arg2 == 3){
                	AppUtils
                    .showShortToastMsg(
                            fragment.context,
                            fragment.userData.optString("msg",
                                    fragment.getString(R.string.unknow_error)));
                }
            } else {
                AppUtils
                        .showShortToastMsg(
                                fragment.context,
                                fragment.userData.optString("msg",
                                        fragment.getString(R.string.unknow_error)));
            }
        } else {
            AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
        }
    }
}
