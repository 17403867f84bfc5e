/*
 * Stand-in for the WeChat SDK's real-named API factory (com.tencent.mm.sdk.openapi). WeChat's
 * SDK for this package is not served; the API is the one of com.tencent.mm.sdk.a.n, which
 * answers as the SDK does when WeChat is not installed.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.a.n;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return (IWXAPI) n.a(context, appId, checkSignature);
	}
}
