/*
 * Stand-in for the WeChat SDK's image object (com.tencent.mm.sdk, under the obfuscated names the
 * code uses). WeChat's SDK for this package is not served.
 */
package com.tencent.mm.sdk.a;

import android.graphics.Bitmap;

public class p implements q.MediaObject {

	/** The picture. */
	public final Bitmap bitmap;
	/** The picture's path or url. */
	public String c_3;

	public p(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
