/*
 * When a tab is clicked, sets the strip's pager to this listener's stored position.
 */
package net.velsaro.app.widget;

import android.view.View;

/**
 * tab监听
 * 
 */
class TabStripClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip2 strip;
	private final int position;

	TabStripClickListener(final PagerSlidingTabStrip2 paramPagerSlidingTabStrip,
			int paramInt) {
		this.strip = paramPagerSlidingTabStrip;
		this.position = paramInt;
	}

	public void onClick(View view) {
		strip.pager.setCurrentItem(position);
	}
}
