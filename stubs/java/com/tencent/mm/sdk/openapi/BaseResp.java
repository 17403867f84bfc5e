/*
 * Stand-in for the WeChat SDK's base response (com.tencent.mm.sdk.openapi). WeChat's SDK for this
 * package is not served.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

	/** The error code: 0 sent, -2 cancelled, -4 denied. */
	public int errCode;
}
