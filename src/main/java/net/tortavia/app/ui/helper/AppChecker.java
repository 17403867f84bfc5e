package net.tortavia.app.ui.helper;

import android.content.Context;

import net.tortavia.app.AppContext;

/**
 * Checks whether the screens that enter data for a family member are open: only to a logged-in
 * user.
 */
public class AppChecker {
	public static boolean isEnabled(Context context) {
		return ((AppContext) context).isLoggedIn();
	}
}
