package net.velsaro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows the keyboard while PlazaListAdapter's comment input has the focus, and hides it after. */
class InputFocusListener implements View.OnFocusChangeListener {
	final PlazaListAdapter adapter;

	InputFocusListener(final PlazaListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hasFocus)
			imm.showSoftInput(v, 0);
		else
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
