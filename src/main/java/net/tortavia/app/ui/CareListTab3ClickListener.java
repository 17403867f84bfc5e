/*
 * Click listener that switches CareList to tab index 3 through selectTab.
 */
package net.tortavia.app.ui;

import android.view.View;

class CareListTab3ClickListener implements View.OnClickListener {
	final CareList list;

	CareListTab3ClickListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public void onClick(View v) {
		list.selectTab(3);
	}
}
