package net.velsaro.app.widget;

import android.view.View;

/**
 * Click listener that switches the bound FragmentSports to tab 1 through showTab.
 */
class SportsSelectTabOneListener implements View.OnClickListener {
	final FragmentSports fragmentSports;

	SportsSelectTabOneListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onClick(View v) {
		this.fragmentSports.showTab(1);
	}
}
