/*
 * View click listener bound to a FragmentSports that does nothing when clicked.
 */
package net.velsaro.app.widget;

import android.view.View;

class SportsNoopClickListener implements View.OnClickListener {
	final FragmentSports fragmentSports;

	SportsNoopClickListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	public void onClick(View paramView) {
	}
}
