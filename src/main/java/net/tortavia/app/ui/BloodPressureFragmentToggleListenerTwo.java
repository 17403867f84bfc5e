/*
 * Clicking the diet header folds or unfolds the diet recommendations and swaps their arrow.
 */
package net.tortavia.app.ui;

import android.view.View;

import yx.nianjia.com.cnn.R;

class BloodPressureFragmentToggleListenerTwo implements View.OnClickListener {

	final BloodPressureFragment fragment;

	BloodPressureFragmentToggleListenerTwo(BloodPressureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// isShown also turns false when an ancestor is hidden; in that case the click opens the
		// list.
		if (fragment.dietContent.isShown()) {
			fragment.dietContent.setVisibility(View.GONE);
			// A right arrow means folded; a down arrow means open.
			fragment.dietIcon.setImageResource(R.drawable.ic_arrow_right_gray);
		} else {
			fragment.dietContent.setVisibility(View.VISIBLE);
			fragment.dietIcon.setImageResource(R.drawable.ic_arrow_down_gray);
		}
	}
}
