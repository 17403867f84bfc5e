/*
 * Page listener that keeps the date label and the back-to-today button in step with the glucose
 * pager.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 血糖翻页监听
 */
class BloodGlucosePageListener implements ViewPager.OnPageChangeListener {

    final BloodGlucose activity;

    BloodGlucosePageListener(BloodGlucose activity) {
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
        // Pages run opposite to dateLabels. With 7 labels, page 6 shows dateLabels[0], and only
        // that last page hides backToday.
        activity.timeText.setText(activity.dateLabels[activity.dateLabels.length - 1 - pos]);
        if (pos == activity.dateLabels.length - 1) {
            activity.backToday.setVisibility(View.GONE);
        } else {
            activity.backToday.setVisibility(View.VISIBLE);
        }
    }

}
