/*
 * Handles the logout confirmation by clearing the session, user data, cache, cookies and shared
 * preferences through the app context. It then starts the login screen and calls SessionManager's
 * exitApp with the main activity.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import net.tortavia.app.SessionManager;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	final MainActivity owner;
	
	LogoutDialogListener(MainActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.appContext.logout();
		owner.appContext.clearUserData();
		owner.appContext.clearAllCache();
		owner.appContext.clearCookie();
		owner.appContext.clearSharedPrefs();

		Intent intent = new Intent(owner, UserLogin.class);
		owner.startActivity(intent);

		SessionManager.getInstance().exitApp((Context) owner);
	}
}
