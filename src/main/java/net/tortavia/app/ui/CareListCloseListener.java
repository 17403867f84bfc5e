/*
 * Click listener that closes the CareList activity when its view is tapped.
 */
package net.tortavia.app.ui;

import android.view.View;

class CareListCloseListener implements View.OnClickListener {
	final CareList list;

	CareListCloseListener(CareList careList) {
		this.list = careList;
	}

	@Override
	public void onClick(View v) {
		list.finish();
	}
}
