/*
 * Click listener for the history screen's popup menu. The record item opens BloodGlucoseRecord for
 * a result with request code 4. The other items only show a toast.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

/**
 * 血糖历史弹出菜单监听
 */
class BloodGlucoseHistoryPopupListener implements View.OnClickListener {

    final BloodGlucoseHistory activity;

    BloodGlucoseHistoryPopupListener(BloodGlucoseHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.popup_ll_record:
            Intent intent = new Intent(activity, BloodGlucoseRecord.class);
            activity.startActivityForResult(intent, 4);
            break;
        case R.id.popup_ll_history:
            AppUtils.showShortToastMsg(activity, "history");
            break;
        case R.id.popup_ll_ranking:
            AppUtils.showShortToastMsg(activity, "ranking");
            break;
        case R.id.popup_ll_share:
            AppUtils.showShortToastMsg(activity, "share");
            break;
        }
        // The menu is dismissed after any click, including ids that match no case.
        activity.popupMenu.dismiss();
    }

}
