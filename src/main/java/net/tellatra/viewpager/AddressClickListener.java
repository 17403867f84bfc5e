/*
 * On click, opens the current item's address through UrlHelper, reading itemView.myImage at click
 * time so it follows the latest setData.
 */
package net.tellatra.viewpager;

import android.view.View;

import net.velsaro.app.common.UrlHelper;

class AddressClickListener implements View.OnClickListener {
	final ViewPagerItemView itemView;

	AddressClickListener(ViewPagerItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		UrlHelper.openUrl(v.getContext(), itemView.myImage.getAddress()); 
	}
}
