/*
 * Click listener that switches CareList to tab index 2 through selectTab.
 */
package net.tortavia.app.ui;

import android.view.View;

class CareListTab2ClickListener implements View.OnClickListener {
	final CareList list;

	CareListTab2ClickListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public void onClick(View v) {
		list.selectTab(2);
	}
}
