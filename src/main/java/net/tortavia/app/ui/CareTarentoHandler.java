/*
 * On message 131081, shows the friend list from CareTarentoLoadRunnable in the CareTarento grid.
 * The JSON reply is kept in tarento.friendData. When its "type" flag is true, the "dataArr" array
 * is passed as a JSON string to a new TarentoAdapter. Otherwise "msg", or the unknown-error
 * string, is toasted, and a null reply shows the load-failed toast. Every outcome updates the
 * last-refresh label and ends the pull-down refresh.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TarentoAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class CareTarentoHandler extends Handler {
    final /* synthetic */ CareTarento tarento;

    CareTarentoHandler(CareTarento paramCareTarento) {
        tarento = paramCareTarento;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 131081:
                if (paramMessage.obj != null) {
                    tarento.friendData = (JSONObject) paramMessage.obj;
                    if (tarento.friendData.optBoolean("type", false)) {
                        // Each successful reply replaces the whole grid with a fresh adapter;
                        // nothing is appended.
                        tarento.gridView.setAdapter(new TarentoAdapter(this.tarento, tarento.friendData.optJSONArray("dataArr").toString()));
                    } else {
                        AppUtils.showShortToastMsg(tarento, tarento.friendData.optString("msg", tarento.getString(R.string.unknow_error)));
                    }
                } else {
                    AppUtils.showShortToastRes(tarento, R.string.load_failed);
                }
                long l = new Date().getTime();
                tarento.refreshGrid.setLastUpdatedLabel(tarento.dateFormat.format(new java.sql.Date(l)));
                tarento.refreshGrid.onPullDownRefreshComplete();
                break;
        }
    }
}
