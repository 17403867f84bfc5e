/*
 * Supplies three SterFragment pages for a QuanZi group screen and records each in quanZi.fragments
 * so that other code, such as QuanZiActionReceiver, can refresh them. The constructor allocates
 * that array, replacing any earlier one, so the adapter must be built before anything reads
 * fragments.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import net.lorlarel.fragment.SterFragment;

class QuanZiPagerAdapter extends FragmentPagerAdapter {

	final QuanZi quanZi;

	public QuanZiPagerAdapter(QuanZi quanZi, FragmentManager fm) {
		super(fm);
		this.quanZi = quanZi;
		this.quanZi.fragments = new SterFragment[3];
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Restored fragments come back from the manager without getItem being called.
		Object item = super.instantiateItem(container, position);
		// Recording the fragment here as well as in getItem keeps the array filled after the
		// activity is recreated.
		if (item instanceof SterFragment)
			quanZi.fragments[position] = (SterFragment) item;
		return item;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			// Each page is created once, from the group id and its own index.
			if (quanZi.fragments[0] == null)
				quanZi.fragments[0] = SterFragment.newInstance(quanZi.fsId, 0);
			return quanZi.fragments[0];
		case 1:
			if (quanZi.fragments[1] == null)
				quanZi.fragments[1] = SterFragment.newInstance(quanZi.fsId, 1);
			return quanZi.fragments[1];
		case 2:
			if (quanZi.fragments[2] == null)
				quanZi.fragments[2] = SterFragment.newInstance(quanZi.fsId, 2);
			return quanZi.fragments[2];
		}
		// Only reached for positions outside 0 to 2, which the count of 3 keeps the pager from
		// asking for.
		return SterFragment.newInstance(quanZi.fsId, 2);
	}
}
