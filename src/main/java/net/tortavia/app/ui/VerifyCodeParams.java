/*
 * Request parameters for an SMS verification code, built once from the trimmed mobile field of the
 * runnable's activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class VerifyCodeParams extends HashMap {

	final RegisterRequestRunnable owner;

	VerifyCodeParams(RegisterRequestRunnable runnable) {
		super();
		owner = runnable;
		put("action", "getverify");
		put("opt", 1);
		put("mobile", owner.activity.mobileUsername.getText()
				.toString().trim());
	}
}
