package net.tortavia.app.ui;

import android.content.SharedPreferences;

/**
 * The screen whose switches turn the user's health services on and off (ServiceSwitchListener
 * keeps them in preferences and the tally in initialState). Written from that listener; nothing in
 * the app starts it.
 */
public class AddService extends BaseActivity {
	SharedPreferences preferences;
	int userId;
	int initialState;
}
