/*
 * Supplies the three MyPost pager pages, each a PostFragment built with its own position as
 * argument.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.lorlarel.fragment.PostFragment;

class PostPagerAdapter extends FragmentPagerAdapter {
	final MyPost post;

	public PostPagerAdapter(MyPost myPost, FragmentManager fragmentManager) {
		super(fragmentManager);
		post = myPost;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 1:
			fragment = PostFragment.newInstance(1);
			break;
		case 0:
			fragment = PostFragment.newInstance(0);
			break;
		case 2:
			fragment = PostFragment.newInstance(2);
			break;

		// Any position outside 0 to 2 falls back to the position-2 fragment, though getCount
		// limits the pager to three pages.
		default:
			fragment = PostFragment.newInstance(2);
			break;
		}
		return fragment;
	}
}
