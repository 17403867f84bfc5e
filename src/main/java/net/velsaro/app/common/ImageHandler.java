/*
 * Receives a fetched bitmap on the thread that created this handler; if the view is still bound to
 * the same URL, it shows the bitmap unchanged and saves it under the URL's hashed name, which
 * showImage later reads from disk.
 */
package net.velsaro.app.common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;

/**
 * 
 * 图片处理Handler,并进行缓存操作
 * 
 */
class ImageHandler extends Handler {

	final ImageLoader loader;

	private final String url;
	private final ImageView view;

	ImageHandler(ImageLoader loader, ImageView iv, String url) {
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
		// A null obj means the fetch failed, and the view keeps its placeholder.
		if (msg.obj != null) {
			view.setImageBitmap((Bitmap) msg.obj);
			try {
				BitmapUtils.saveBitmap(view.getContext(),
						FileUtils.buildFileName(url), (Bitmap) msg.obj, 100);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
