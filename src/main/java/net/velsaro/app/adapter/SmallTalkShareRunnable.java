/*
 * Builds an image share request for the SDK's SendMessageToWX from the first picture in the stored
 * picArr, and sends it through the adapter's api on a background thread. The bitmap comes from the
 * adapter's imgBmpManager cache or, failing that, from a direct download. It is then scaled down
 * and used both as the image and, as PNG bytes, as the thumbnail.
 */
package net.velsaro.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class SmallTalkShareRunnable implements Runnable {
	final SmallTalkShareDialogListener parent;

	SmallTalkShareRunnable(final SmallTalkShareDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Bitmap image;
		// A missing file_path defaults to the service base address, and the check below also
		// redirects empty or non-http values there.
		String url = parent.picArr.optJSONObject(0).optString("file_path",
				"http://service.example");
		if (url == null || url.equals("") || !url.startsWith("http://")) {
			url = "http://service.example";
		}
		// A bundled drawable is decoded first, but the cache lookup below replaces it, even when
		// the lookup returns null.
		image = BitmapFactory.decodeResource(parent.parent.adapter.context.getResources(),
				R.drawable.nianjia);
		try {
			image = parent.parent.adapter.imgBmpManager.getCachedBitmap(url);
			if (image == null) {
				InputStream in = null;
				try {
					in = new URL(url).openStream();
					image = BitmapFactory.decodeStream(in);
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
				// When neither the cache nor the download yields a bitmap, nothing is shared.
				if (image == null) {
					return;
				}
			}
			// shrink the thumbnail to at most 150 px on each side
			if (image.getHeight() > 150) {
				// Height is fitted first, then width, so a 300x200 bitmap becomes 225x150 and then
				// 150x100, keeping its aspect ratio.
				image = Bitmap.createScaledBitmap(image,
						(int) (1.0 * 150 / image.getHeight() * image.getWidth()), 150,
						true);
			}
			if (image.getWidth() > 150) {
				image = Bitmap.createScaledBitmap(image, 150,
						(int) (1.0 * 150 / image.getWidth() * image.getHeight()),
						true);
			}
		} catch (Exception e) {
			// An exception while scaling leaves the image as it was, and the share still goes
			// ahead.
			e.printStackTrace();
		}
		WXImageObject picture = new WXImageObject(image);
		// The source address is set as imagePath alongside the bitmap data.
		picture.imagePath = url;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = picture;
		msg.thumbData = AppUtils.bitmapToPngBytes(image, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = AppUtils.appendTimestamp("img");
		req.message = msg;
		req.scene = 1;

		parent.parent.adapter.api.sendReq(req);
	}
}
