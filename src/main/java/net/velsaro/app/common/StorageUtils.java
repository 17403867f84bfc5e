/*
 * Gives the app's cache directory on external storage through the platform's Context call.
 */
package net.velsaro.app.common;

import android.content.Context;

import java.io.File;

/**
 * 存储目录
 *
 */
public class StorageUtils {

	/**
	 * 外部存储上的应用缓存目录，不可用时为 null
	 */
	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}
}
