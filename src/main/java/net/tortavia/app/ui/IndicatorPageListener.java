/*
 * Keeps MyFamily's dots, title and static tag in step with the pager page. It dims the dot of the
 * previous page, highlights the new one, stores the page's tab key in MyFamily.tag and sets the
 * title to the member name plus the category suffix. Selecting the sports page also calls
 * loopRefresh on the sports fragment, if that fragment exists.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

import yx.nianjia.com.cnn.R;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {

	final MyFamily family;

	IndicatorPageListener(MyFamily family) {
		this.family = family;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// menuFlag still holds the previous page here, so the old dot is dimmed before menuFlag
		// moves.
		family.tabIcons[family.menuFlag]
				.setImageResource(R.drawable.dot_white20);
		family.menuFlag = position;
		family.tabIcons[family.menuFlag].setImageResource(R.drawable.dot_white);
		// The tag is set from tabKeys for every page, so the later tag assignments only repeat
		// this value.
		MyFamily.tag = family.tabKeys[position];
		if (family.tabKeys[position].equals("xiaoxi")) {
			MyFamily.tag = "xiaoxi";
			family.titleView.setText(MyFamily.memberName + "的消息");
		}
		if (family.tabKeys[position].equals("yundong")) {
			MyFamily.tag = "yundong";
			family.titleView.setText(MyFamily.memberName + "的运动");
			// sportsFragment is null when the sports tab was switched off in the member's prefs,
			// so the check avoids a null dereference.
			if (family.sportsFragment != null)
				family.sportsFragment.loopRefresh();
		}
		if (family.tabKeys[position].equals("xueya")) {
			MyFamily.tag = "xueya";
			family.titleView.setText(MyFamily.memberName + "的血压");
		}
		if (family.tabKeys[position].equals("xuetang")) {
			family.titleView.setText(MyFamily.memberName + "的血糖");
		}
		if (family.tabKeys[position].equals("shuimian")) {
			MyFamily.tag = "shuimian";
			family.titleView.setText(MyFamily.memberName + "的睡眠");
		}
		if (family.tabKeys[position].equals("tizhong")) {
			family.titleView.setText(MyFamily.memberName + "的体重");
		}
		if (family.tabKeys[position].equals("tiwen")) {
			family.titleView.setText(MyFamily.memberName + "的体温");
		}
		if (family.tabKeys[position].equals("shuifen")) {
			family.titleView.setText(MyFamily.memberName + "的水分");
		}
	}

}
