/*
 * Runs on a background thread to send the details screen's first tweet picture as an image message
 * through the screen's wxApi. It reads file_path from the first picArr entry and takes the bitmap
 * from the screen's shareImageLoader cache, or else downloads and decodes the URL. It then scales
 * the bitmap to fit within 150 pixels and builds the image object, the PNG thumbnail and the
 * request with scene 1.
 */
package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.tellatra.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareImageTask implements Runnable {
	final DetailsShareListener listener;
	ShareImageTask(final DetailsShareListener listener) {
		this.listener = listener;
	}
	public void run() {
		JSONArray pics = listener.details.tweetJson != null && listener.details.tweetJson.has("picArr") ? listener.details.tweetJson
				.optJSONArray("picArr") : listener.details.tweetJson
				.optJSONArray("picArr");
		JSONObject pic = pics.optJSONObject(0);
		String filePath = pic.optString("file_path");
		if (filePath == null || filePath.equals("") || filePath.length() < 7
				|| !filePath.startsWith("http://")) {
			filePath = "http://app.example";
		}

		Bitmap bmp = listener.details.shareImageLoader.getCachedBitmap(filePath);
		if (bmp == null) {
			try {
				URL myFileUrl = new URL(filePath);
				InputStream in = myFileUrl.openStream();
				try {
					// The stream is closed in finally even if decoding throws.
					bmp = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If neither the cache nor the download yields a bitmap, nothing is sent.
			if (bmp == null) {
				return;
			}
		}
		// 缩放到不超过 150 像素，保持宽高比
		if (bmp.getHeight() > 150) {
			// Height is scaled first, then width. A 300x600 bitmap becomes 75x150 here and skips
			// the width step. A 600x100 bitmap skips this step and becomes 150x25 below.
			bmp = Bitmap.createScaledBitmap(bmp, (int) (150.0 / bmp.getHeight() * bmp
					.getWidth()), 150, true);
		}
		if (bmp.getWidth() > 150) {
			bmp = Bitmap.createScaledBitmap(bmp, 150, (int) (150.0 / bmp.getWidth() * bmp
					.getHeight()), true);
		}

		com.tencent.mm.sdk.openapi.WXImageObject imgObj = new com.tencent.mm.sdk.openapi.WXImageObject(bmp);
		// The same scaled bitmap serves as the image object and, below, as the PNG thumbnail.
		imgObj.imagePath = filePath;

		com.tencent.mm.sdk.openapi.WXMediaMessage msg = new com.tencent.mm.sdk.openapi.WXMediaMessage();
		msg.mediaObject = imgObj;
		msg.thumbData = AppUtils.bitmapToPngBytes(bmp, true);

		com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
		req.transaction = AppUtils.appendTimestamp("img");
		req.message = msg;
		req.scene = 1;
		listener.details.wxApi.sendReq(req);
	}

}
