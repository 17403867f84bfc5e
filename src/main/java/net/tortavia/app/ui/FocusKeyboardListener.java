/*
 * Shows the soft keyboard for a view when it gains focus and hides it when focus leaves, using the
 * activity's InputMethodManager.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusKeyboardListener implements View.OnFocusChangeListener {
	final SmallTaklDetails activity;

	FocusKeyboardListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hasFocus) {
			imm.showSoftInput(v, 0);
		} else {
			// HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with SHOW_FORCED.
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
