/*
 * Switches the fragment to tab 3 and requests the sssports history only when no records have been
 * loaded yet.
 */
package net.velsaro.app.widget;

import android.view.View;

class SportsSelectTabThreeListener implements View.OnClickListener {
	final FragmentSports fragmentSports;

	SportsSelectTabThreeListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onClick(View v) {
		this.fragmentSports.showTab(3);
		if (this.fragmentSports.records.size() == 0) {
			this.fragmentSports.requestHistory("sssports", 0, this.fragmentSports.handler, 1, 1);
		}
	}
}
