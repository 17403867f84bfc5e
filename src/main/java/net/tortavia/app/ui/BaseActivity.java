package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Bundle;

import net.tortavia.app.SessionManager;

/**
 * Base of the app's screens: each one is registered with SessionManager while it exists.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SessionManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		SessionManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
