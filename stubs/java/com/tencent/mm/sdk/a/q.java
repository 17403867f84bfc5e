/*
 * Stand-in for the WeChat SDK's media message (com.tencent.mm.sdk, under the obfuscated names
 * the code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

public class q {

	/** What a message carries: a picture (p) or a web page (t). */
	public interface MediaObject {
	}

	/** The title. */
	public String b;
	/** The description. */
	public String c_3;
	/** The thumbnail's bytes. */
	public byte[] d;
	/** The media object. */
	public MediaObject e;

	public q() {
	}

	public q(MediaObject mediaObject) {
		e = mediaObject;
	}
}
