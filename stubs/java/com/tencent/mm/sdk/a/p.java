/*
 * Stand-in for the WeChat SDK's image object (com.tencent.mm.sdk, under the obfuscated names the
 * code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

import android.graphics.Bitmap;

public class p implements q.MediaObject {

	/** The picture's path or url. */
	public String c_3;

	/** The picture is not kept: there is no WeChat here to send it to. */
	public p(Bitmap bitmap) {
	}
}
