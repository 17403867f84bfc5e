/*
 * Supplies the three pages of MiaoquanQuanziActivity's pager, each from a getInstance(null)
 * factory: hot at 0, type at 1 and my at 2. These indexes match the ones the quanzi tab and
 * page-change listeners use.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.lorlarel.fragment.QuanziHotFragment;
import net.lorlarel.fragment.QuanziMyFragment;
import net.lorlarel.fragment.QuanziTypeFragment;

class MiaoquanQuanziPagerAdapter extends FragmentPagerAdapter {

		final MiaoquanQuanziActivity owner;

		public MiaoquanQuanziPagerAdapter(MiaoquanQuanziActivity _p,
				FragmentManager fm) {
			super(fm);
			owner = _p;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment frag;
			switch (position) {
			case 0:
				frag = QuanziHotFragment.getInstance(null);
				break;
			case 1:
				frag = QuanziTypeFragment.getInstance(null);
				break;
			case 2:
				frag = QuanziMyFragment.getInstance(null);
				break;
			// Positions outside 0..2 fall back to the hot page; getCount keeps requests within
			// that range.
			default:
				frag = QuanziHotFragment.getInstance(null);
				break;
			}
			return frag;
		}

	}
