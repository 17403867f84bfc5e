/*
 * Keeps the blood pressure date header and the back-to-today button in step with the selected day
 * page.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class BloodPressurePageListener implements ViewPager.OnPageChangeListener {

	final BloodPressure pressure;

	BloodPressurePageListener(BloodPressure pressure) {
		this.pressure = pressure;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		pressure.currentIndex = position;
		// Pages run oldest to newest and labels newest first, so with 7 labels, page 6 shows
		// dateLabels[0].
		pressure.timeView.setText(pressure.dateLabels[pressure.dateLabels.length - 1 - position]);
		
		// The button is hidden on the last page, the newest day, and shown on every other page.
		if (position == pressure.dateLabels.length - 1)
			pressure.backToTodayButton.setVisibility(View.GONE);
		else
			pressure.backToTodayButton.setVisibility(View.VISIBLE);
	}
}
