/*
 * When the dialog's button is pressed, shows the target and saves it through setSportTarget under
 * the key given at construction.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

import net.velsaro.app.api.ApiUtil;

class SportsTargetDialogListener implements
	android.content.DialogInterface.OnClickListener {
	final SportsFragment fragment;

	private final String dataKey;

	SportsTargetDialogListener(SportsFragment fragment, String key) {
		this.fragment = fragment;
		dataKey = key;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing picked: fall back to the default option
		if (fragment.target == 0) {
			// Takes the eighth option, read with a default of 0 if it is not a number.
			fragment.target = ApiUtil.toInt(
					fragment.targetOptions[7], 0);
		}
		fragment.aimText.setText(String.valueOf(fragment.target));
		fragment.setSportTarget(fragment.target, dataKey);
	}
}
