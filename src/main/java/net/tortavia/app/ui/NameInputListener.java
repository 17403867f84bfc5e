/*
 * Copies non-empty text from the shared input field into the nickname label and the user's name;
 * empty input is ignored without a message.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class NameInputListener implements DialogInterface.OnClickListener {
	final EditMyProfile profilePage;

	NameInputListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String nickname = profilePage.inputEdit.getText().toString();
		if (nickname != null && nickname.length() > 0) {
			profilePage.nickText.setText(nickname);
			profilePage.user.setName(nickname);
		}
	}
}
