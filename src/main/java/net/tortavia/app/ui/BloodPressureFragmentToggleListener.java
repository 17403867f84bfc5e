/*
 * Clicking the appraisal header folds or unfolds the appraisal list and swaps its arrow.
 */
package net.tortavia.app.ui;

import android.view.View;

import yx.nianjia.com.cnn.R;

class BloodPressureFragmentToggleListener implements View.OnClickListener {

	final BloodPressureFragment fragment;

	BloodPressureFragmentToggleListener(BloodPressureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// isShown is false whenever this view or any ancestor is hidden, so a list inside a hidden
		// parent opens instead of closing.
		if (fragment.appraisalContent.isShown()) {
			fragment.appraisalContent.setVisibility(View.GONE);
			// A right arrow marks the list folded; a down arrow marks it open.
			fragment.appraisalIcon.setImageResource(R.drawable.ic_arrow_right_gray);
		} else {
			fragment.appraisalContent.setVisibility(View.VISIBLE);
			fragment.appraisalIcon.setImageResource(R.drawable.ic_arrow_down_gray);
		}
	}
}
