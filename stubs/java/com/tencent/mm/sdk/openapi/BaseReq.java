/*
 * Stand-in for the WeChat SDK's base request (com.tencent.mm.sdk.openapi). WeChat's SDK for this
 * package is not served.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	/** The transaction id. */
	public String transaction;

	/** The request's type. */
	public abstract int getType();
}
