/*
 * Ignores clicks; setData installs it for click type 1, so taps on the image do nothing.
 */
package net.tellatra.viewpager;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final ViewPagerItemView itemView;

	EmptyClickListener(ViewPagerItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
	}
}
