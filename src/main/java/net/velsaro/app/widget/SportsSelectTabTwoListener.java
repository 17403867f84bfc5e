/*
 * Click listener that switches the bound FragmentSports to tab 2 through showTab.
 */
package net.velsaro.app.widget;

import android.view.View;

class SportsSelectTabTwoListener implements View.OnClickListener {
	final FragmentSports fragmentSports;

	SportsSelectTabTwoListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onClick(View v) {
		this.fragmentSports.showTab(2);
	}
}
