/*
 * Worker-thread job that waits 100 ms, fetches and caches a bitmap through the loader, and sends
 * the bitmap (possibly null) to the handler, whose thread then applies it; loadInBackground pairs
 * it with RoundedImageHandler.
 */
package net.velsaro.app.common;

import android.os.Handler;
import android.os.Message;

class BitmapFetchTask implements Runnable {
	final ImageLoader loader;

	private final Handler handler;

	private final String url;
	private final int width, height;


	BitmapFetchTask(ImageLoader loader, String url, int width, int height, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.width = width;
		this.height = height;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// An interrupt only cuts the wait short; the fetch still runs.
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}

		Message msg = Message.obtain();
		msg.obj = loader.fetchBitmap(url, width, height);
		handler.sendMessage(msg);
	}
}
