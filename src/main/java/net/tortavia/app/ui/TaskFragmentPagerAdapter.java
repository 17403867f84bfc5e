/*
 * Supplies the three pages of the family task screen. Each page is a GuanziFragment created with
 * the adapter and given type 1, 2 or 3.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.lorlarel.fragment.GuanziFragment;

class TaskFragmentPagerAdapter extends FragmentPagerAdapter {
	private GuanziFragment taskFragment = new GuanziFragment(1);
	private GuanziFragment replyFragment = new GuanziFragment(2);
	private GuanziFragment collectFragment = new GuanziFragment(3);
	final GuanaiFmailyTaskActivity activity;

	public TaskFragmentPagerAdapter(GuanaiFmailyTaskActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public int getCount() {
		return 3;
	}

	public Fragment getItem(int position) {
		Fragment ret = null;
		switch (position) {
		case 0:
			ret = taskFragment;
			break;
		case 1:
			ret = replyFragment;
			break;
		case 2:
			ret = collectFragment;
			break;
		// Positions outside 0..2 fall back to the first page. getItem returns the same instances
		// on every call.
		default:
			ret = taskFragment;
		}
		return ret;
	}
}
