/*
 * Keeps the banner's dot indicators and service.currentPage in step with the selected pager page.
 * ServiceHandler's 131090 rotation reads currentPage to pick the next page.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;

import yx.nianjia.com.cnn.R;

class ServiceBannerPageListener implements ViewPager.OnPageChangeListener {

	final Service service;
	
	ServiceBannerPageListener(Service service) {
		this.service = service;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		// Does nothing until ServiceHandler has built the indicators, or if either slot is empty.
		if (service.indicatorViews == null || service.indicatorViews[service.currentPage] == null || service.indicatorViews[position] == null) return;
		service.indicatorViews[service.currentPage].setImageResource(R.drawable.dot_normal);
		service.currentPage = position;
		service.indicatorViews[service.currentPage].setImageResource(R.drawable.dot_focused);
	}

}
