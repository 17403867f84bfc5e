/*
 * Page listener that keeps the month label and the back-to-today button in step with the history
 * pager.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 血糖历史翻页监听
 */
class BloodGlucoseHistoryPageListener implements ViewPager.OnPageChangeListener {

    final BloodGlucoseHistory activity;

    BloodGlucoseHistoryPageListener(BloodGlucoseHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        activity.currentPage = pos;
        // Pages run opposite to monthLabels. With 12 labels, page 11 shows monthLabels[0], and
        // only that last page hides backToday.
        activity.timeText.setText(activity.monthLabels[activity.monthLabels.length - 1 - pos]);
        if (pos == activity.monthLabels.length - 1) {
            activity.backToday.setVisibility(View.GONE);
        } else {
            activity.backToday.setVisibility(View.VISIBLE);
        }
    }
}
