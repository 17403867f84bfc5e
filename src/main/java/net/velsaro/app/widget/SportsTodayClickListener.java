/*
 * Makes the stats button unclickable, then requests the sssports history with arguments 0, 2 and 3
 * on the fragment's shared handler.
 */
package net.velsaro.app.widget;

import android.view.View;

class SportsTodayClickListener implements View.OnClickListener {
	final FragmentSports fragmentSports;

	SportsTodayClickListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onClick(View v) {
		fragmentSports.statsButton.setClickable(false);
		fragmentSports.requestHistory("sssports", 0, fragmentSports.handler, 2, 3);
	}
}
