/*
 * Stand-in for the WeChat SDK's real-named API interface (com.tencent.mm.sdk.openapi), with the
 * send call under the obfuscated name the code uses. WeChat's SDK for this package is not
 * served.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	/** Sends a request to WeChat. */
	boolean a(com.tencent.mm.sdk.a.a req);
}
