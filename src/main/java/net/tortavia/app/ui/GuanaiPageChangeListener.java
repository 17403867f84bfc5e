/*
 * Tracks paging on the Guanai screen. It remembers the position reported by the latest scroll
 * callback and sets pageSelected once any page has been selected. Scroll-state changes have no
 * effect.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

class GuanaiPageChangeListener implements ViewPager.OnPageChangeListener
{
	final Guanai guanai;
	int position;
	boolean pageSelected;

	GuanaiPageChangeListener(Guanai guanai)
	{
		this.guanai = guanai;
		// Stays false until the first onPageSelected call and is not reset in this class.
		this.pageSelected = false;
	}

	public void onPageScrollStateChanged(int state)
	{
		switch (state)
		{
		case ViewPager.SCROLL_STATE_IDLE:
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			break;
		}

	}

	public void onPageScrolled(int position, float ratio, int offset)
	{
		this.position = position;
	}

	public void onPageSelected(int index)
	{
		this.pageSelected = true;
	}
}
