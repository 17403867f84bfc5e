/*
 * Keeps the tab radio group of the family task screen in step with the pager: page 0, 1 or 2
 * checks the task, reply or collect button. TaskTabCheckListener does the reverse. Each acts only
 * when the other side differs, so a change made by one does not bounce back.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

import yx.nianjia.com.cnn.R;

class TaskPageChangeListener implements ViewPager.OnPageChangeListener {
	final GuanaiFmailyTaskActivity activity;

	TaskPageChangeListener(GuanaiFmailyTaskActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			if (this.activity.radioGroup.getCheckedRadioButtonId() != R.id.rb_task) {
				this.activity.radioGroup.check(R.id.rb_task);
			}
			break;
		case 1:
			if (this.activity.radioGroup.getCheckedRadioButtonId() != R.id.rb_reply) {
				this.activity.radioGroup.check(R.id.rb_reply);
			}
			break;
		case 2:
			if (this.activity.radioGroup.getCheckedRadioButtonId() != R.id.rb_collect) {
				this.activity.radioGroup.check(R.id.rb_collect);
			}
			break;
		}
	}
}
