/*
 * Click listener that switches CareList to tab index 0 through selectTab.
 */
package net.tortavia.app.ui;

import android.view.View;

class CareListTab0ClickListener implements View.OnClickListener {
	final CareList list;

	CareListTab0ClickListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public void onClick(View v) {
		list.selectTab(0);
	}
}
