/*
 * Receives a fetched bitmap on the thread that created this handler. If the view is still bound to
 * the URL, it shows a copy rounded with radius half the longer side and saves the unrounded bitmap
 * to disk under the hashed name.
 */
package net.velsaro.app.common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;

class RoundedImageHandler extends Handler {

	final ImageLoader loader;

	private final String url;
	private final ImageView view;

	RoundedImageHandler(ImageLoader loader, ImageView iv, String url) {
		this.loader = loader;
		this.view = iv;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {

		String tag = (String) ImageLoader.viewUrls.get(view);
		// 视图已绑定到其他url时不再显示
		if (tag == null || (!tag.equals(url))) {
			return;
		}

		if (msg.obj != null) {

			Bitmap bitmap = (Bitmap) msg.obj;

			// Example: a 120x80 bitmap gets radius 60.
			int rounded = bitmap.getWidth() >= bitmap.getHeight() ? bitmap
					.getWidth() / 2 : bitmap.getHeight() / 2;
			Bitmap rounedBitmap = BitmapUtils.roundCorners(bitmap, rounded);

			view.setImageBitmap(rounedBitmap);

			try {

				// Saves msg.obj rather than the rounded copy, so showRoundedImage rounds again
				// when it loads the file from disk.
				BitmapUtils.saveBitmap(view.getContext(),
						FileUtils.buildFileName(url), (Bitmap) msg.obj, 100);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
