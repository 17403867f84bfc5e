/*
 * Builds and sends a WeChat webpage share for the current detail item, on the thread
 * ShareDialogListener starts. It takes a thumbnail from the image loader cache, else a direct
 * download, else a bundled drawable, scales it to fit 150 by 150, and wraps it with the item's
 * page link, shop name and description in a WXMediaMessage sent through detail.wxApi.
 */
package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import net.tellatra.util.AppUtils;
import net.velsaro.app.common.StringUtils;
import yx.nianjia.com.cnn.R;

class ShareWebpageRunnable implements Runnable {

	final ShareDialogListener clickListener;

	ShareWebpageRunnable(ShareDialogListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {

		Bitmap thumb = null;
		String imgUrl = clickListener.detail.privateCustom.getAppfile();
		if (StringUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http://")) {
			imgUrl = "http://app.example";
		}
		thumb = clickListener.detail.imageLoader.getCachedBitmap(imgUrl);
		// On a cache miss the image is downloaded; the finally block closes the stream even when
		// decoding throws.
		if (thumb == null) {
			try {
				URL url = new URL(imgUrl);
				InputStream in = url.openStream();
				try {
					thumb = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The bundled image is used when the download failed or decodeStream returned null.
		if (thumb == null) {
			thumb = BitmapFactory.decodeResource(clickListener.detail.getResources(), R.drawable.nianjia);
		}
		// Fit the thumbnail into 150x150
		if (thumb.getHeight() > 150) {
			// Height is fitted first, then width: 300x600 becomes 75x150 and skips the width pass,
			// while 600x300 becomes 300x150 and then 150x75.
			thumb = Bitmap.createScaledBitmap(thumb, (int) (150.0 / thumb.getHeight() * thumb.getWidth()), 150, true);
		}
		if (thumb.getWidth() > 150)
			thumb = Bitmap.createScaledBitmap(thumb, 150, (int) (150.0 / thumb.getWidth() * thumb.getHeight()), true);
		com.tencent.mm.sdk.openapi.WXWebpageObject webpage = new com.tencent.mm.sdk.openapi.WXWebpageObject();
		webpage.webpageUrl = "http://app.example/html/conncern.html?id=" + clickListener.detail.privateCustom.getId();
		com.tencent.mm.sdk.openapi.WXMediaMessage msg = new com.tencent.mm.sdk.openapi.WXMediaMessage(webpage);

		msg.title = clickListener.detail.privateCustom.getShopname();
		msg.description = clickListener.detail.privateCustom.getJs();

		// The scaled thumbnail is sent as PNG bytes.
		msg.thumbData = AppUtils.bitmapToPngBytes(thumb, true);

		com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
		req.transaction = AppUtils.appendTimestamp("webpage");
		req.message = msg;
		req.scene = 1;
		clickListener.detail.wxApi.sendReq(req);
	}
}
