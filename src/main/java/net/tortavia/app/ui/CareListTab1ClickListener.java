/*
 * Click listener that switches CareList to tab index 1 through selectTab.
 */
package net.tortavia.app.ui;

import android.view.View;

class CareListTab1ClickListener implements View.OnClickListener {
	final CareList list;

	CareListTab1ClickListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public void onClick(View v) {
		list.selectTab(1);
	}
}
