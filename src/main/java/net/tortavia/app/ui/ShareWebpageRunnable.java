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

/**
 * Builds and sends the share request on a background thread.
 */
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
		// Lookup order is the loader cache, then a direct download, then the bundled resource. So
		// `thumb` is never null when it is scaled below.
		thumb = clickListener.detail.imageLoader.getCachedBitmap(imgUrl);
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
		if (thumb == null) {
			thumb = BitmapFactory.decodeResource(clickListener.detail.getResources(), R.drawable.nianjia);
		}
		// Fit the thumbnail into 150x150
		if (thumb.getHeight() > 150) {
			thumb = Bitmap.createScaledBitmap(thumb, (int) (150.0 / thumb.getHeight() * thumb.getWidth()), 150, true);
		}
		if (thumb.getWidth() > 150)
			thumb = Bitmap.createScaledBitmap(thumb, 150, (int) (150.0 / thumb.getWidth() * thumb.getHeight()), true);
		com.tencent.mm.sdk.a.t webpage = new com.tencent.mm.sdk.a.t();
		webpage.a = "http://app.example/html/conncern.html?id=" + clickListener.detail.privateCustom.getId();
		com.tencent.mm.sdk.a.q msg = new com.tencent.mm.sdk.a.q(webpage);

		msg.b = clickListener.detail.privateCustom.getShopname();
		msg.c_3 = clickListener.detail.privateCustom.getJs();

		msg.d = AppUtils.bitmapToPngBytes(thumb, true);

		com.tencent.mm.sdk.a.j req = new com.tencent.mm.sdk.a.j();
		req.a = AppUtils.appendTimestamp("webpage");
		req.b = msg;
		req.c_3 = 1;
		clickListener.detail.wxApi.a(req);
	}
}
