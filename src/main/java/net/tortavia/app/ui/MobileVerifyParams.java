/*
 * Request parameters for an SMS verification code, built once from the trimmed phone number in the
 * runnable's activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class MobileVerifyParams extends HashMap {

	final RegisterMobileRequestRunnable owner;

	MobileVerifyParams(RegisterMobileRequestRunnable runnable) {
		super();
		owner = runnable;
		put("action", "getverify");
		put("opt", 1);
		put("mobile", owner.activity.username.getText().toString().trim());
	}
}
