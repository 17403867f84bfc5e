/*
 * Supplies a two-page ViewPager with message fragments, one for the user's own messages and one
 * for system messages, with fixed tab titles. Pages are built on demand by position.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.lorlarel.fragment.MessageOfMy;
import net.lorlarel.fragment.MessageOfSystem;

public class SystemMessageFragmentAdapter extends FragmentPagerAdapter {

	private String[] titles;

	public SystemMessageFragmentAdapter(FragmentManager fm, Context context) {
		super(fm);

		titles = new String[] { "我的消息", "系统消息" };
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(final int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = MessageOfMy.newInstance();
			break;
		case 1:
			fragment = MessageOfSystem.newInstance();
			break;
		}
		
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager discard and recreate the pages whenever the
		// adapter is told its data changed.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The titles array has two entries, so only positions 0 and 1 are valid.
		return titles[position];
	}

}
