/*
 * Shows the soft keyboard when the watched view gains focus and hides it when the view loses
 * focus, using the input method service of the details activity.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusChangeListener implements View.OnFocusChangeListener {

	final PostDetails details;
	
	FocusChangeListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		InputMethodManager imm = (InputMethodManager) 
				details.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
		if (hasFocus)  
			imm.showSoftInput(v, 0);
		else
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
