/*
 * Keeps the SystemMessage2 radio tabs in step with its pager: page 0 checks the my-messages button
 * and page 1 checks the system button, and other positions change nothing.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

import yx.nianjia.com.cnn.R;

class SystemMessage2PageChangeListener implements
		ViewPager.OnPageChangeListener {
	final SystemMessage2 owner;

	SystemMessage2PageChangeListener(final SystemMessage2 outer) {
		owner = outer;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// This listener and the tab listener both check the current state first, so a change
			// made by one does not loop back through the other.
			if (owner.tabGroup.getCheckedRadioButtonId() != R.id.message_rb_my) {
				owner.tabGroup.check(R.id.message_rb_my);
			}
			break;
		case 1:
			if (owner.tabGroup.getCheckedRadioButtonId() != R.id.message_rb_system) {
				owner.tabGroup.check(R.id.message_rb_system);
			}
			break;
		}
	}
}
