/*
 * Handles the next-day button of HealthXuetangActivity. With a non-empty nextDate, it shows that
 * date in dateText, starts the pull-refresh animation and loads the day with mode 2 through
 * pageHandler. Otherwise it only shows a toast.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;

import yx.nianjia.com.cnn.R;

class HealthXuetangActivityUpdateDataClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    HealthXuetangActivityUpdateDataClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.nextDate != null && activity.nextDate.length() > 0) {
            activity.dateText.setText(ApiUtil.formatDate(activity.nextDate, "YY04-MM-DD"));
            activity.pullListView.doPullRefreshing(true, 20L);
            activity.loadNextData(2, activity.pageHandler, activity.nextDate);
        } else {
            // 提示没有更新的数据
            AppUtils.showShortToastRes(activity.context, R.string.update_data);
        }
    }
}
