/*
 * Pages the two ranking tabs of the Guanai screen. Each tab is a Rank_Fragment built once in the
 * constructor, with type 1 or 2.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RankPagerAdapter extends FragmentPagerAdapter {
	private String[] titles = {"好友排行", "附近排行" };

	/**
	 * The array is sized from titles, so the two must keep the same length. getItem returns these
	 * same instances on every call.
	 */
	Fragment[] fragments = new Fragment[titles.length];
	final Guanai guanai;

	public RankPagerAdapter(Guanai guanai, FragmentManager fm) {
		super(fm);
		this.guanai = guanai;

		fragments[0] = new Rank_Fragment(1);
		fragments[1] = new Rank_Fragment(2);
	}

	public int getCount() {
		return titles.length;
	}

	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
