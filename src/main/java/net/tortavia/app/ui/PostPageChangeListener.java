/*
 * Keeps MyPost's tab radio group in step with the pager: page 0 checks quan_rb_all, page 1 checks
 * quan_rb_new and page 2 checks quan_rb_essence.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

import yx.nianjia.com.cnn.R;

class PostPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyPost post;

	PostPageChangeListener(MyPost myPost) {
		post = myPost;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 1:
			// The check is skipped when the tab is already set, so the pairing with
			// PostTabCheckListener does not loop back into another pager move.
			if (post.tabGroup.getCheckedRadioButtonId() != R.id.quan_rb_new) {
				post.tabGroup.check(R.id.quan_rb_new);
			}
			break;
		case 0:
			if (post.tabGroup.getCheckedRadioButtonId() != R.id.quan_rb_all) {
				post.tabGroup.check(R.id.quan_rb_all);
			}
			break;
		case 2:
			if (post.tabGroup.getCheckedRadioButtonId() != R.id.quan_rb_essence) {
				post.tabGroup.check(R.id.quan_rb_essence);
			}
			break;
		default:
			break;
		}
	}
}
