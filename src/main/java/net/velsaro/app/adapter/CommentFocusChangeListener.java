/*
 * Ties the soft keyboard to focus: when the view gains focus the keyboard is shown for it, and
 * when it loses focus the keyboard is hidden using the view's window token.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentFocusChangeListener implements View.OnFocusChangeListener {
	final CommentListAdapter adapter;

	CommentFocusChangeListener(CommentListAdapter adapter) {
		this.adapter = adapter; // remember outer obj
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 强制显示或者关闭系统键盘
		InputMethodManager imm = (InputMethodManager) adapter.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hasFocus) {
			imm.showSoftInput(v, 0);
		} else {
			// With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays open.
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
