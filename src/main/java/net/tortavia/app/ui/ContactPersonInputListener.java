/*
 * When the text-input dialog is confirmed, non-empty input is copied into the urgent contact label
 * and the user's JinContact_Person field; empty input leaves both unchanged.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ContactPersonInputListener implements DialogInterface.OnClickListener {
	final EditMyProfile profilePage;

	ContactPersonInputListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String contact = profilePage.inputEdit.getText().toString();
		if (contact != null && contact.length() > 0) {
			profilePage.urgentContactText.setText(contact);
			profilePage.user.setJinContact_Person(contact);
		}
		
	}
}
