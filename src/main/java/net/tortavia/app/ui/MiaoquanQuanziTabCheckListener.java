/*
 * Moves MiaoquanQuanziActivity's ViewPager when a tab is checked: hot, type and my go to pages 0,
 * 1 and 2 with smooth scrolling, the reverse of the quanzi page-change listener.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class MiaoquanQuanziTabCheckListener implements RadioGroup.OnCheckedChangeListener {
		final MiaoquanQuanziActivity owner;

		MiaoquanQuanziTabCheckListener(MiaoquanQuanziActivity _p) {
			owner = _p;
		}

		@Override
		public void onCheckedChanged(RadioGroup arg0, int id) {
			switch (id) {
			case R.id.rb_quanzi_hot:
				// The index guard skips setCurrentItem when the pager already shows that page.
				if (owner.viewPager.getCurrentItem() != 0)
					owner.viewPager.setCurrentItem(0, true);
				break;
			case R.id.rb_quanzi_type:
				if (owner.viewPager.getCurrentItem() != 1)
					owner.viewPager.setCurrentItem(1, true);
				break;
			case R.id.rb_quanzi_my:
				if (owner.viewPager.getCurrentItem() != 2)
					owner.viewPager.setCurrentItem(2, true);
				break;
			default:
				break;
			}
		}

	}
