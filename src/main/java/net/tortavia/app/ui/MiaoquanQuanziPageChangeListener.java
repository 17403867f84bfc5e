/*
 * Keeps MiaoquanQuanziActivity's radio tabs in step with its ViewPager. Selecting page 0, 1 or 2
 * checks the hot, type or my tab. Other pages and scroll callbacks change nothing.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import yx.nianjia.com.cnn.R;

class MiaoquanQuanziPageChangeListener implements OnPageChangeListener {

		final MiaoquanQuanziActivity owner;

		MiaoquanQuanziPageChangeListener(MiaoquanQuanziActivity _p) {
			owner = _p;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				// Checking only when the tab differs leaves an already matching selection alone,
				// so a page change driven by a tab does not call check again.
				if (owner.radioGroup.getCheckedRadioButtonId() != R.id.rb_quanzi_hot)
					owner.radioGroup.check(R.id.rb_quanzi_hot);
				break;
			case 1:
				if (owner.radioGroup.getCheckedRadioButtonId() != R.id.rb_quanzi_type)
					owner.radioGroup.check(R.id.rb_quanzi_type);
				break;
			case 2:
				if (owner.radioGroup.getCheckedRadioButtonId() != R.id.rb_quanzi_my)
					owner.radioGroup.check(R.id.rb_quanzi_my);
				break;
			default:
				break;
			}
		}

	}
