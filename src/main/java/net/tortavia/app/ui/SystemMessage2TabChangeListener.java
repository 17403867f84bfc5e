/*
 * Mirrors the page listener: the my-messages button scrolls the SystemMessage2 pager to page 0
 * with animation, and the system button scrolls it to page 1.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class SystemMessage2TabChangeListener implements
		RadioGroup.OnCheckedChangeListener {
	final SystemMessage2 owner;

	SystemMessage2TabChangeListener(final SystemMessage2 outer) {
		owner = outer;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.message_rb_my:
			// The pager moves only when it is on another page, so its page callback does not
			// bounce the change back here.
			if (owner.pager.getCurrentItem() != 0) {
				owner.pager.setCurrentItem(0, true);
			}
			break;
		case R.id.message_rb_system:
			if (owner.pager.getCurrentItem() != 1) {
				owner.pager.setCurrentItem(1, true);
			}
			break;
		}
	}
}
