/*
 * Mirrors PostPageChangeListener: a checked tab moves the pager, with animation, to its page
 * (quan_rb_all to 0, quan_rb_new to 1, quan_rb_essence to 2). The move is skipped when the pager
 * is already on that page.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class PostTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MyPost post;

	PostTabCheckListener(MyPost myPost) {
		post = myPost;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.quan_rb_new:
			if (post.pager.getCurrentItem() != 1) {
				post.pager.setCurrentItem(1, true);
			}
			break;
		case R.id.quan_rb_all:
			if (post.pager.getCurrentItem() != 0) {
				post.pager.setCurrentItem(0, true);
			}
			break;
		case R.id.quan_rb_essence:
			if (post.pager.getCurrentItem() != 2) {
				post.pager.setCurrentItem(2, true);
			}
			break;
		default:
			break;
		}
	}
}
