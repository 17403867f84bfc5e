/*
 * Submit button handler: it makes the button unclickable so further taps are ignored, then asks
 * the fragment to upload with the savesports action.
 */
package net.velsaro.app.widget;

import android.view.View;

class SportsSaveClickListener implements View.OnClickListener {
	final FragmentSports fragmentSports;

	SportsSaveClickListener(FragmentSports paramFragmentSports) {
		this.fragmentSports = paramFragmentSports;
	}

	public void onClick(View paramView) {
		this.fragmentSports.submitButton.setClickable(false);
		this.fragmentSports.requestUpload("savesports", 1, this.fragmentSports.handler, 2, 3);
	}
}
