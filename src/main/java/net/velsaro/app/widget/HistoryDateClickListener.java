/*
 * Steps back to an earlier day. When the activity holds a prevDate, it shows that date in dateText
 * and loads its data with type 2 into pageHandler. Otherwise it shows a toast saying there is no
 * earlier data.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;

import yx.nianjia.com.cnn.R;

class HistoryDateClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    HistoryDateClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A null prevDate and an empty one are both treated as having no earlier history.
        if (activity.prevDate != null && activity.prevDate.length() > 0) {
            activity.dateText.setText(ApiUtil.formatDate(activity.prevDate, "YY04-MM-DD"));
            activity.loadPrevData(2, activity.pageHandler, activity.prevDate);
        } else {
            // 提示没有更早的历史数据
            AppUtils.showShortToastRes(activity.context, R.string.history_data);
        }
    }
}
