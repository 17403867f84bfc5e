/*
 * On message 131073, applies the celebrity list reply to CelebrityList. The reply is kept in
 * list.refreshInfo. When its "type" flag is true, a new CelebrityListAdapter is built from
 * "dataArr" and shown through list.updateList. A false flag toasts "msg" or the unknown-error
 * string, and a null reply toasts load failure. The pull-down refresh ends in every case.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.CelebrityListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class CelebrityListHandler extends Handler {
    final /* synthetic */ CelebrityList list;

    CelebrityListHandler(CelebrityList paramCelebrityList) {
        list = paramCelebrityList;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 131073:
                if (paramMessage.obj != null) {
                    // refreshInfo is overwritten even when the reply's flag turns out false.
                    list.refreshInfo = ((JSONObject) paramMessage.obj);
                    if (list.refreshInfo.optBoolean("type", false)) {
                        list.adapter = new CelebrityListAdapter(list, list.refreshInfo.optJSONArray("dataArr"));
                        list.updateList();
                    } else {
                        AppUtils.showShortToastText(list, list.refreshInfo.optString("msg", list.getString(R.string.unknow_error)));
                    }
                } else {
                    AppUtils.showShortToast(list, R.string.load_failed);
                }
                list.pullListView.onPullDownRefreshComplete();
                break;
        }
    }
}
