/*
 * Clears the user's session data and opens the login screen after the logout dialog is confirmed.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final MyFamily family;

	LogoutConfirmListener(MyFamily family) {
		this.family = family;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Clears the user data, cookies, login state, shared prefs and cache, in that order,
		// before the login screen opens.
		family.appContext.clearUserData();
		family.appContext.clearCookie();
		family.appContext.logout();
		family.appContext.clearSharedPrefs();
		family.appContext.clearAllCache();
		
		Intent intent = new Intent(family, UserLogin.class);
		family.startActivity(intent);
		// Finishes the parent activity rather than this one, so MyFamily must be hosted inside a
		// parent activity.
		family.getParent().finish();
	}

}
