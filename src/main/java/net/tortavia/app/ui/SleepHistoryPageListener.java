/*
 * Keeps SleepHistory's month label and "back to today" button in step with the selected pager
 * page.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class SleepHistoryPageListener implements ViewPager.OnPageChangeListener {
	final SleepHistory history;
	
	SleepHistoryPageListener(final SleepHistory history) {
		this.history = history;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(final int position) {
		history.currentIndex = position;
		// Index reversed, because page order is the opposite of dates. With three dates, page 0
		// shows dates[2] and page 2 shows dates[0].
		history.timeView.setText(history.dates[history.dates.length - 1 - position]);

		// The last page holds dates[0], the current month, so the back button is hidden only
		// there.
		if (position == history.dates.length - 1) {
			history.backToTodayView.setVisibility(View.GONE);
		} else {
			history.backToTodayView.setVisibility(View.VISIBLE);
		}
	}

}
