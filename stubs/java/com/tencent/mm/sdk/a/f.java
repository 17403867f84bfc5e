/*
 * Stand-in for the WeChat SDK's event handler (com.tencent.mm.sdk, under the obfuscated name the
 * code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

public interface f {

	/** A request from WeChat. */
	void a(a req);

	/** WeChat's response to a request of this app. */
	void a(b resp);
}
