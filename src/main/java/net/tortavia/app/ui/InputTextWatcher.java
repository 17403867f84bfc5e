package net.tortavia.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the text being typed as a draft under the screen's tempTweetKey setting.
 */
class InputTextWatcher implements TextWatcher {
	final DoctorChatContent content;

	InputTextWatcher(DoctorChatContent content) {
		this.content = content;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		content.appContext.saveSetting(content.tempTweetKey, s.toString());
	}
}
