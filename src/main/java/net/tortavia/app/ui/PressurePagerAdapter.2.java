package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PressurePagerAdapter extends FragmentPagerAdapter {
	
	final BloodPressureHistory history;
	
	/**
	 * dates must already be set, because the fragments array is sized from it here.
	 */
	public PressurePagerAdapter(BloodPressureHistory h, FragmentManager fm) {
		super(fm);
		this.history = h;
		h.fragments = new BloodPressureFragmentHistory[h.dates.length];
	}

	@Override
	public int getCount() {
		return history.dates.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Pages run opposite to dates. For example, with 12 dates, page 0 shows dates[11] and page
		// 11 shows dates[0].
		if (history.fragments[position] == null) {
			history.fragments[position] = BloodPressureFragmentHistory
					.newInstance(history.dates[history.dates.length - position - 1]);
		}
		return history.fragments[position];
	}
}
