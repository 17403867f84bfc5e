/*
 * Keeps the history header and the back-to-today control in step with the selected month page.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class BloodPressureHistoryPageListener implements ViewPager.OnPageChangeListener {

	final BloodPressureHistory history;

	BloodPressureHistoryPageListener(BloodPressureHistory history) {
		this.history = history;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		history.position = position;
		// Pages run oldest to newest and dates newest first, so with 6 dates, page 5 shows
		// dates[0].
		history.timeText.setText(history.dates[history.dates.length - 1  - position]);
		
		// The back-to-today control is hidden on the last page, the newest, and shown on every
		// other page.
		if (position == history.dates.length - 1)
			history.backToTodayView.setVisibility(View.GONE);
		else
			history.backToTodayView.setVisibility(View.VISIBLE);
	}
}
