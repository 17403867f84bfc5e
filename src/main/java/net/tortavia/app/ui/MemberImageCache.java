/*
 * Volley ImageLoader cache backed by an LruCache keyed by URL. LruCache's default sizeOf counts
 * each entry as 1, so the limit of 20 is an entry count, not bytes.
 */
package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class MemberImageCache implements ImageLoader.ImageCache {

	final TaskListResponseListener host;
	MemberImageCache(TaskListResponseListener host) {
		this.host = host;
	}

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

}
