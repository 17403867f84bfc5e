/*
 * Mirror of QuanZiCheckedChangeListener: when the pager settles on page 0, 1 or 2 it checks the
 * matching tab radio button. Only onPageSelected acts; the scroll callbacks are empty.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

import yx.nianjia.com.cnn.R;

class QuanZiPageChangeListener implements ViewPager.OnPageChangeListener {

	final QuanZi quanZi;

	QuanZiPageChangeListener(QuanZi context) {
		super();
		this.quanZi = context;
	}

	@Override
	public void onPageScrollStateChanged(int status) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// Checking only when the button differs keeps check() from firing the radio listener
			// again for a change that listener started. Positions above 2 leave the tabs
			// unchanged.
			if (quanZi.tabGroup.getCheckedRadioButtonId() != R.id.quan_rb_all)
				quanZi.tabGroup.check(R.id.quan_rb_all);
			break;
		case 1:
			if (quanZi.tabGroup.getCheckedRadioButtonId() != R.id.quan_rb_new)
				quanZi.tabGroup.check(R.id.quan_rb_new);
			break;
		case 2:
			if (quanZi.tabGroup.getCheckedRadioButtonId() != R.id.quan_rb_essence)
				quanZi.tabGroup.check(R.id.quan_rb_essence);
			break;
		}
	}
}
