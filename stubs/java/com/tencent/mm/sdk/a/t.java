/*
 * Stand-in for the WeChat SDK's web page object (com.tencent.mm.sdk, under the obfuscated names
 * the code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

public class t implements q.MediaObject {

	/** The page's url. */
	public String a;
}
