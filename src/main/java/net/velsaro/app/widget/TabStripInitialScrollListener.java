/*
 * Runs once after layout: removes itself, records the pager's current item and scrolls the strip
 * to it.
 */
package net.velsaro.app.widget;

import android.view.ViewTreeObserver;

/**
 * tab条管理监听
 * 
 */
class TabStripInitialScrollListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip2 strip;

	TabStripInitialScrollListener(
			final PagerSlidingTabStrip2 paramPagerSlidingTabStrip) {
		this.strip = paramPagerSlidingTabStrip;
	}

	/**
	 * 布局完成后滚动到当前tab
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Without this removal the scroll would run again on every global layout.
		strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		strip.currentPosition = strip.pager.getCurrentItem();
		strip.scrollToChild(strip.currentPosition, 0);
	}
}
