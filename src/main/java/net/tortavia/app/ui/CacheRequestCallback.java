package net.tortavia.app.ui;

import java.io.File;
import java.util.HashMap;

/**
 * A page request's parameters (the loaders of AppContext take it as their map), with the reading
 * and writing of that page's cache file.
 */
abstract class CacheRequestCallback<T> extends HashMap {
	final int page;

	CacheRequestCallback(int page) {
		this.page = page;
	}

	public abstract T object(File cacheFile, String key, int page);

	public abstract void write(File cacheFile, String key, int page, T obj);
}
