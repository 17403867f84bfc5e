/*
 * ClickCallback that shows the fragment's curve view and hides its progress view;
 * SportsHidePanelListener does the reverse.
 */
package net.velsaro.app.widget;

import android.view.View;

import com.solrivex.wp803.ClickCallback;

class SportsShowPanelListener implements ClickCallback {
	final FragmentSports fragmentSports;

	SportsShowPanelListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onClick() {
		this.fragmentSports.curve.setVisibility(View.VISIBLE);
		this.fragmentSports.progress.setVisibility(View.GONE);
	}
}
