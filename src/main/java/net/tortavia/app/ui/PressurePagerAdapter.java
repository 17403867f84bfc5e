package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Build this only after monthLabels is set, because the fragment slot array is sized from it here.
 */
public class PressurePagerAdapter extends FragmentPagerAdapter {
	final BloodGlucoseHistory activity;

	public PressurePagerAdapter(BloodGlucoseHistory bloodGlucoseHistory, FragmentManager fm) {
		super(fm);
		activity = bloodGlucoseHistory;
		activity.fragments = new BloodGlucoseFragmentHistory[activity.monthLabels.length];
	}

	@Override
	public int getCount() {
		return activity.monthLabels.length;
	}

	@Override
	public Fragment getItem(int position) {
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
}
