/*
 * On a ClickListener click, sets firstView GONE and shows secondView, the reverse of
 * ShowFirstViewListener.
 */
package net.velsaro.app.widget;

import android.view.View;

import com.solrivex.wp803.ClickListener;

class ShowSecondViewListener implements ClickListener {

	final HealthSports sports;

	ShowSecondViewListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick() {
		sports.firstView.setVisibility(View.GONE);
		sports.secondView.setVisibility(View.VISIBLE);
	}

}
