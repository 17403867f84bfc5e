package net.velsaro.app.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import net.tortavia.app.SessionManager;

/**
 * Base of the screens that hold fragments: registered with SessionManager like BaseActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {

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
