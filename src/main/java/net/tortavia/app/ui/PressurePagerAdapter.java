package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Month pages of a history screen: BloodGlucoseHistory (activity) or BloodPressureHistory
 * (history); the other field is null. Build this only after monthLabels or dates is set, because
 * the fragment slot array is sized from it here.
 */
public class PressurePagerAdapter extends FragmentPagerAdapter {
	final BloodGlucoseHistory activity;
	final BloodPressureHistory history;

	public PressurePagerAdapter(BloodGlucoseHistory bloodGlucoseHistory, FragmentManager fm) {
		super(fm);
		activity = bloodGlucoseHistory;
		history = null;
		activity.fragments = new BloodGlucoseFragmentHistory[activity.monthLabels.length];
	}

	/**
	 * dates must already be set, because the fragments array is sized from it here.
	 */
	public PressurePagerAdapter(BloodPressureHistory h, FragmentManager fm) {
		super(fm);
		this.history = h;
		activity = null;
		h.fragments = new BloodPressureFragmentHistory[h.dates.length];
	}

	@Override
	public int getCount() {
		if (history != null)
			return history.dates.length;
		return activity.monthLabels.length;
	}

	@Override
	public Fragment getItem(int position) {
		if (history != null) {
			// Pages run opposite to dates. For example, with 12 dates, page 0 shows dates[11] and page
			// 11 shows dates[0].
			if (history.fragments[position] == null) {
				history.fragments[position] = BloodPressureFragmentHistory
						.newInstance(history.dates[history.dates.length - position - 1]);
			}
			return history.fragments[position];
		}
		// The mapping is reversed. With 3 labels, position 0 gets monthLabels[2] and position 2
		// gets monthLabels[0].
		if (activity.fragments[position] == null) {
			String month = activity.monthLabels[(activity.monthLabels.length
					- position) - 1];
			activity.fragments[position] = BloodGlucoseFragmentHistory
					.newInstance(month);
		}
		return activity.fragments[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Restored fragments come back from the manager without getItem being called.
		Object fragment = super.instantiateItem(container, position);
		if (history != null)
			history.fragments[position] = (BloodPressureFragmentHistory) fragment;
		else
			activity.fragments[position] = (BloodGlucoseFragmentHistory) fragment;
		return fragment;
	}
}
