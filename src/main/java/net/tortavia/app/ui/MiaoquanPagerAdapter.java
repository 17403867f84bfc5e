/*
 * Supplies MiaoQuan's three pager pages: a MissionCenter built from owner.pageType at position 0,
 * a HotTopicFragment at 1 and a HealthTopicFragment at 2. This order must match the indexes that
 * MiaoQuan's tab and page-change listeners map to buttons.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.lorlarel.fragment.HealthTopicFragment;
import net.lorlarel.fragment.HotTopicFragment;
import net.lorlarel.fragment.MissionCenter;

class MiaoquanPagerAdapter extends FragmentPagerAdapter {

		final MiaoQuan owner;
		public MiaoquanPagerAdapter(MiaoQuan _p, FragmentManager fm) {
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
				frag = MissionCenter.getInstance(owner.pageType);
				break;
			case 1:
				frag = new HotTopicFragment();
				break;
			case 2:
				frag = new HealthTopicFragment();
				break;
			// Any other position falls back to a health-topic page, though getCount keeps
			// positions within 0..2.
			default:
				frag = new HealthTopicFragment();
				break;
			}
			return frag;
		}

	}
