package net.tortavia.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the chat input of FriendSterNew. The text is read only when it is sent, so typing
 * changes nothing else on the screen.
 */
class MessageTextWatcher implements TextWatcher {
	final FriendSterNew owner;

	MessageTextWatcher(FriendSterNew owner) {
		this.owner = owner;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
	}
}
