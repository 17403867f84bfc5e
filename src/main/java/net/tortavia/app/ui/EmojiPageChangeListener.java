package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

/**
 * Moves the emoticon pager's page indicator of FriendSterNew to the page shown.
 */
class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
	final FriendSterNew owner;

	EmojiPageChangeListener(FriendSterNew owner) {
		this.owner = owner;
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageSelected(int position) {
		owner.selectPoint(position);
	}

	public void onPageScrollStateChanged(int state) {
	}
}
