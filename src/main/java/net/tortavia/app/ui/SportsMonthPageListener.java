/*
 * Keeps the date label and the today button in step with the selected month page.
 */
package net.tortavia.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class SportsMonthPageListener implements ViewPager.OnPageChangeListener {
	final SportsHistory history;
	SportsMonthPageListener(SportsHistory history){
			this.history=history;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			history.currentPage=arg0;
			// pages run from the oldest month to the newest
			history.dateText.setText(history.months[history.months.length-1-arg0]);
			// The button hides on the last page, which is where SportsMonthHandler opens the
			// pager.
			if(arg0==history.months.length-1){
				history.todayButton.setVisibility(View.GONE);
			}else{
				history.todayButton.setVisibility(View.VISIBLE);
			}
		}

	}
