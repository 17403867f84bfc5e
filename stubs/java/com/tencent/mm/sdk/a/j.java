/*
 * Stand-in for the WeChat SDK's send-message request (com.tencent.mm.sdk, under the obfuscated
 * names the code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

public class j extends a {

	/** The transaction id. */
	public String a;
	/** The message. */
	public q b;
	/** The scene: 0 a chat, 1 the timeline. */
	public int c_3;

	/** Sending a message is request type 2. */
	@Override
	public int a() {
		return 2;
	}
}
