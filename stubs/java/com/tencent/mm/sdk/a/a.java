/*
 * Stand-in for the WeChat SDK's base request (com.tencent.mm.sdk, under the obfuscated name the
 * code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

public abstract class a {

	/** The request's type. */
	public abstract int a();
}
