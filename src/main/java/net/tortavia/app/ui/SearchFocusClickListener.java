/*
 * Puts IndexActivity into search mode when tapped: it records this listener's fixed keyword and
 * the input's current text, focuses the search field, sets searchType to "0", shows the close and
 * back views and toggles the soft keyboard.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusClickListener implements View.OnClickListener {
	
	final IndexActivity activity;
	
	private final String searchText;
	
	SearchFocusClickListener(IndexActivity activity, String text) {
		this.activity = activity;
		this.searchText = text;
	}

	@Override
	public void onClick(View paramView) {
		activity.searchKeyword = searchText;
		activity.searchText = activity.searchInput.getText().toString();
		activity.searchInput.requestFocus();
		activity.searchType = "0";
		activity.searchCloseView.setVisibility(View.VISIBLE);
		activity.searchBackView.setVisibility(View.VISIBLE);
		// toggleSoftInput shows the keyboard if hidden and hides it if shown.
		activity.inputMethodManager.toggleSoftInput(
			 0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
