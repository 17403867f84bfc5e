/*
 * Opens the BindingAccount page from a dialog button, passing the current user's id as a string,
 * the mobile number and an "isjump" marker; which button was pressed is ignored.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;

class BindAccountClickListener implements DialogInterface.OnClickListener {
	final EditMyProfile profilePage;

	BindAccountClickListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(profilePage, BindingAccount.class);
		intent.putExtra("userid", new StringBuilder().append(profilePage.user.getUid()).toString());
		intent.putExtra("mobile", profilePage.user.getMobile());
		intent.putExtra("isjump", "isjump");
		profilePage.startActivity(intent);
	}
}
