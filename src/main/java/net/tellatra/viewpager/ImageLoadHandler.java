/*
 * Finishes a download on the thread that built it, the caller of ImageLoader.loadImage. It saves
 * the message's bitmap to a file named after the URL, wraps the bitmap in a BitmapDrawable and
 * passes it to the callback with the original view and URL.
 */
package net.tellatra.viewpager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;

import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.ScreenshotUtils;

class ImageLoadHandler extends Handler {
	final net.tellatra.viewpager.ImageLoader imageLoader;
	private final ImageView imageView;
	private final String url;
	private final ImageCallback callback;

	ImageLoadHandler(final net.tellatra.viewpager.ImageLoader imageLoader,
			ImageView imageView, String url, ImageCallback callback) {
		this.imageLoader = imageLoader;
		this.imageView = imageView;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message message) {
		Bitmap drawable = (Bitmap) message.obj;

		try {
			// A failed save is only printed; the drawable is still delivered.
			ScreenshotUtils.saveImage( this.imageView.getContext(),
					 FileUtils.getFileName(this.url), (Bitmap) message.obj);
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		BitmapDrawable bd = new BitmapDrawable(drawable);

		callback.onImageLoaded(bd, imageView, url);
	}
}
