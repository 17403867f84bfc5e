/*
 * Updates the date label and the today marker for the selected sleep page. Position and label
 * index run in opposite order: with 7 labels, position 4 shows dateLabels[2], and the last
 * position shows dateLabels[0] with todayText hidden.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 睡眠-ViewPager滑动事件
 *
 */
class SleepPageChangeListener implements ViewPager.OnPageChangeListener {

	final Sleep sleep;
	
	SleepPageChangeListener(Sleep sleep) {
		this.sleep = sleep;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int arg0) {
		sleep.currentIndex = arg0;
		sleep.timeText.setText(sleep.dateLabels[sleep.dateLabels.length - 1 - arg0]);
		if (arg0 == sleep.dateLabels.length - 1) {
			sleep.todayText.setVisibility(View.GONE);
		} else {
			sleep.todayText.setVisibility(View.VISIBLE);
		}
	}

}
