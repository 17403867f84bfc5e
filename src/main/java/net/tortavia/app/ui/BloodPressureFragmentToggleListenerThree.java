/*
 * Clicking the sports header folds or unfolds the sports recommendations and swaps their arrow.
 */
package net.tortavia.app.ui;

import android.view.View;

import yx.nianjia.com.cnn.R;

class BloodPressureFragmentToggleListenerThree implements View.OnClickListener {

	final BloodPressureFragment fragment;

	BloodPressureFragmentToggleListenerThree(BloodPressureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// isShown also turns false when an ancestor is hidden; in that case the click opens the
		// list.
		if (fragment.sportsContent.isShown()) {
			fragment.sportsContent.setVisibility(View.GONE);
			// A right arrow means folded; a down arrow means open.
			fragment.sportsIcon.setImageResource(R.drawable.ic_arrow_right_gray);
		} else {
			fragment.sportsContent.setVisibility(View.VISIBLE);
			fragment.sportsIcon.setImageResource(R.drawable.ic_arrow_down_gray);
		}
	}
}
