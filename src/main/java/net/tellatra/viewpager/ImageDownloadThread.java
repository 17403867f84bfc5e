/*
 * Background fetch for one image: waits 100 ms, gets the bitmap from the loader's downloader, and
 * sends it to the handler as the obj of a Message.
 */
package net.tellatra.viewpager;

import android.os.Handler;
import android.os.Message;

class ImageDownloadThread extends Thread {
	final net.tellatra.viewpager.ImageLoader imageLoader;
	private final String url;
	private final Handler handler;
	ImageDownloadThread(final net.tellatra.viewpager.ImageLoader imageLoader, String url,
			Handler handler) {
		super();
		this.imageLoader = imageLoader;
		this.url = url;
		this.handler = handler;

	}
	
	@Override
	public void run() {
		try {
			// An interrupted sleep is only printed and the fetch still happens.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		Message message = Message.obtain();
		// The downloader field is read when the thread runs, not when it was created.
		message.obj = imageLoader.downloader.fetchBitmap(url,0,0);
		handler.sendMessage(message);
	}

}
