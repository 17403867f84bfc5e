/*
 * Stand-in for the WeChat SDK's API object (com.tencent.mm.sdk, under the obfuscated name the
 * code uses, with the two real-named checks it also calls). WeChat's SDK for this package is
 * not served.
 */
package com.tencent.mm.sdk.a;

import android.content.Intent;

public interface e {

	/** Registers the app with WeChat. */
	boolean a(String appId);

	/** Hands an intent from WeChat to the handler. */
	boolean a(Intent intent, f handler);

	/** Sends a request to WeChat. */
	boolean a(a req);

	/** Whether WeChat is installed. */
	boolean a();

	/** Whether the installed WeChat supports this API. */
	boolean b();

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();
}
