/*
 * Shows the soft keyboard for a view when it gains focus and hides it when it loses focus, using
 * the InputMethodManager from the adapter's context. HIDE_NOT_ALWAYS leaves a keyboard the user
 * opened explicitly on screen.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SmallTalkFocusListener implements View.OnFocusChangeListener {
	final SmallTalkListAdapter adapter;

	SmallTalkFocusListener(final SmallTalkListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		InputMethodManager imm = (InputMethodManager) adapter.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hasFocus) {
			imm.showSoftInput(v, 0);
		} else {
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
