/*
 * Stand-in for the WeChat SDK's base response (com.tencent.mm.sdk, under the obfuscated name
 * the code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

public abstract class b {

	/** The error code: 0 sent, -2 cancelled, -4 denied. */
	public int a;
}
