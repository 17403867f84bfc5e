/*
 * Stand-in for the WeChat SDK's API object (com.tencent.mm.sdk.openapi). WeChat's SDK for this
 * package is not served.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	/** Registers the app with WeChat. */
	boolean registerApp(String appId);

	/** Hands an intent from WeChat to the handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/** Sends a request to WeChat. */
	boolean sendReq(BaseReq req);

	/** Whether WeChat is installed. */
	boolean isWXAppInstalled();

	/** Whether the installed WeChat supports this API. */
	boolean isWXAppSupportAPI();
}
