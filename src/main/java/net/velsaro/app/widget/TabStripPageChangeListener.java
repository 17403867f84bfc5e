/*
 * Tracks pager scrolling for the tab strip and forwards every callback to delegatePageListener if
 * it is not null.
 */
package net.velsaro.app.widget;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听
 * 
 */
class TabStripPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip2 strip;

	TabStripPageChangeListener(final PagerSlidingTabStrip2 paramPagerSlidingTabStrip) {
		strip = paramPagerSlidingTabStrip;
	}

	public void onPageScrollStateChanged(int state) {
		// When the pager becomes idle (state 0), the strip aligns to the current item with a zero
		// offset.
		if (state == 0)
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		if (strip.delegatePageListener != null)
			strip.delegatePageListener.onPageScrollStateChanged(state);
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		// The pixel offset is positionOffset times the width of the tab at position; for example,
		// 0.25 of a 120 px tab gives 30.
		strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer
				.getChildAt(position).getWidth()));
		// Invalidates after the current position and offset are updated, so the strip is redrawn.
		strip.invalidate();
		if (strip.delegatePageListener != null)
			strip.delegatePageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		if (strip.delegatePageListener != null)
			strip.delegatePageListener.onPageSelected(position);
	}
}
