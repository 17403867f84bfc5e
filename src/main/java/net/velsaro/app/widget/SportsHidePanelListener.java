/*
 * ClickListener that hides the fragment's curve view and shows its progress view instead;
 * SportsShowPanelListener does the reverse.
 */
package net.velsaro.app.widget;

import android.view.View;

import com.solrivex.wp803.ClickListener;

class SportsHidePanelListener implements ClickListener {
	final FragmentSports fragmentSports;

	SportsHidePanelListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	public void onClick() {
		this.fragmentSports.curve.setVisibility(View.GONE);
		this.fragmentSports.progress.setVisibility(View.VISIBLE);
	}
}
