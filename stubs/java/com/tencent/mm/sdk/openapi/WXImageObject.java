/*
 * Stand-in for the WeChat SDK's image object (com.tencent.mm.sdk.openapi). WeChat's SDK for this
 * package is not served.
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	/** The picture's path or url. */
	public String imagePath;

	/** The picture is not kept: there is no WeChat here to send it to. */
	public WXImageObject(Bitmap bitmap) {
	}
}
