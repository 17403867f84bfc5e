/*
 * Builds the parameter map for a "getverify" request, sending the phone number with opt set to 3.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class VerifyCodeRequest extends HashMap {

	final VerifyCodeThread thread;

	VerifyCodeRequest(VerifyCodeThread verifythread, String mobile) {
		super();
		thread = verifythread;
		put("action", "getverify");
		put("opt", 3);
		put("mobile", mobile);
	}
}
