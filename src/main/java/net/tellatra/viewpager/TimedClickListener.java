/*
 * Opens the item's url, not its address, on a click that comes more than DOUBLE_CLICK_TIME_SPACE
 * ms after the first recorded click, which is kept in the item view's nowtimee.
 */
package net.tellatra.viewpager;

import android.view.View;

import java.util.Calendar;

import net.velsaro.app.common.UrlHelper;

class TimedClickListener implements View.OnClickListener {
	final ViewPagerItemView itemView;

	TimedClickListener(ViewPagerItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.cld = Calendar.getInstance();
		System.out.println("nowtimee:"+itemView.nowtimee);
		if (itemView.nowtimee == 0) {
			itemView.nowtimee = itemView.cld.getTimeInMillis();
		}
		else {
			// Example: clicks at 1000, 1200 and 1400 ms store 1000, ignore the 200 ms gap without
			// updating it, then open at the 400 ms gap and reset to 0.
			if ((itemView.cld.getTimeInMillis() - itemView.nowtimee) > ViewPagerItemView.DOUBLE_CLICK_TIME_SPACE) {
				UrlHelper.openUrl(v.getContext(), itemView.myImage.getUrl());
				itemView.nowtimee = 0;
			}
		}
	}
}
