/*
 * On a ClickCallback click, shows firstView and sets secondView GONE, so only the first view is
 * visible and takes space.
 */
package net.velsaro.app.widget;

import android.view.View;

import com.solrivex.wp803.ClickCallback;

class ShowFirstViewListener implements ClickCallback {

	final HealthSports sports;

	ShowFirstViewListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick() {
		sports.firstView.setVisibility(View.VISIBLE);
		sports.secondView.setVisibility(View.GONE);
	}

}
