/*
 * When its tab is clicked, moves the strip's pager to the position fixed at construction.
 */
package net.velsaro.app.widget;

import android.view.View;

/**
 * tab监听
 * 
 */
class TabStrip2ClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip2 strip;
	private final int position;

	TabStrip2ClickListener(final PagerSlidingTabStrip2 paramPagerSlidingTabStrip2,
			int paramInt) {
		this.strip = paramPagerSlidingTabStrip2;
		this.position = paramInt;
	}

	public void onClick(View view) {
		strip.pager.setCurrentItem(position);
	}
}
