/*
 * Turns tab checks on the family task screen into pager moves. The task, reply and collect buttons
 * scroll smoothly to page 0, 1 or 2, and the call is skipped when the pager is already there.
 * Other ids are ignored.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class TaskTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final GuanaiFmailyTaskActivity activity;

	TaskTabCheckListener(GuanaiFmailyTaskActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_task:
			if (this.activity.viewPager.getCurrentItem() != 0) {
				this.activity.viewPager.setCurrentItem(0, true);
			}
			break;
		case R.id.rb_reply:
			if (this.activity.viewPager.getCurrentItem() != 1) {
				this.activity.viewPager.setCurrentItem(1, true);
			}
			break;
		case R.id.rb_collect:
			if (this.activity.viewPager.getCurrentItem() != 2) {
				this.activity.viewPager.setCurrentItem(2, true);
			}
			break;
		}
	}
}
