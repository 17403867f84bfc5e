/*
 * Click listener for the glucose screen's popup menu. Record opens BloodGlucoseRecord for a result
 * with request code 4, and history opens BloodGlucoseHistory. Ranking and share only show a toast.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

/**
 * 血糖弹窗菜单监听
 */
class BloodGlucosePopupListener implements View.OnClickListener {

    final BloodGlucose activity;

    BloodGlucosePopupListener(BloodGlucose activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.popup_ll_record:
            Intent intent1 = new Intent(activity, BloodGlucoseRecord.class);
            activity.startActivityForResult(intent1, 4);
            break;
        case R.id.popup_ll_history:
            Intent intent2 = new Intent(activity, BloodGlucoseHistory.class);
            activity.startActivity(intent2);
            break;
        case R.id.popup_ll_ranking:
            AppUtils.showShortToastMsg(activity, "ranking");
            break;
        case R.id.popup_ll_share:
            AppUtils.showShortToastMsg(activity, "share");
            break;
        }
        // The menu is dismissed after every click, whichever item was pressed.
        activity.popupMenu.dismiss();
    }

}
