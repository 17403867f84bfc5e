/*
 * Keeps the pager in step with the tab radio group: each of the three buttons maps to page 0, 1 or
 * 2, and QuanZiPageChangeListener maps pages back to buttons.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class QuanZiCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final QuanZi quanZi;

	QuanZiCheckedChangeListener(QuanZi context) {
		super();
		this.quanZi = context;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.quan_rb_all:
			// Checking the current item first means a tab change caused by a page swipe does not
			// set the same page again, so the two listeners do not bounce one update back and
			// forth.
			if (quanZi.viewPager.getCurrentItem() != 0)
				quanZi.viewPager.setCurrentItem(0, true);
			break;
		case R.id.quan_rb_new:
			if (quanZi.viewPager.getCurrentItem() != 1)
				quanZi.viewPager.setCurrentItem(1, true);
			break;
		case R.id.quan_rb_essence:
			if (quanZi.viewPager.getCurrentItem() != 2)
				quanZi.viewPager.setCurrentItem(2, true);
			break;
		}
	}
}
