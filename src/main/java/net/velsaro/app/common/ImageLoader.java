/*
 * Shows remote images in ImageViews through three levels: a static in-memory map of soft
 * references shared by all instances, PNG files named by FileUtils.buildFileName under the app
 * image directory, and downloads on a shared five-thread pool. A fetch task downloads, scales and
 * caches on a worker thread, then posts to a handler that checks viewUrls, shows the image
 * (rounded or not) and writes it to disk, so later calls hit memory or disk. viewUrls records the
 * last URL requested for each view.
 */
package net.velsaro.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tortavia.app.AppConfig;
import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

/**
 * 
 * 异步加载器，支持网络和SD卡的图片异步加载并缓存
 *
 */
public class ImageLoader {

	/**
	 * Guarded by synchronized(cache) because pool threads write it while the caller's thread reads
	 * it; soft references let the system reclaim bitmaps under memory pressure.
	 */
	private static HashMap cache = new HashMap();

	// 默认线程数为5个
	private static ExecutorService executor = Executors.newFixedThreadPool(5);

	private Bitmap placeholder;

	/**
	 * Weak keys let views that are no longer referenced drop out; each value is the URL that view
	 * should currently show.
	 */
	static Map viewUrls = Collections.synchronizedMap(new WeakHashMap());

	/**
	 * 便捷图片加载显示类
	 */
	public ImageLoader(){
	}
	
	/**
	 * 使用指定占位图创建图片异步加载类
	 * 
	 * @param placeholder
	 */
	public ImageLoader(Bitmap placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * 真正实现网络拉取缓存类
	 * 
	 * @param url
	 * @param width
	 * @param height
	 * @return bitmap
	 */
	public final Bitmap fetchBitmap(String url, int width, int height) {
		Bitmap bitmap = null;
		try {
			// Runs on the calling thread, usually a pool thread inside a fetch task; an
			// AppException leaves bitmap null.
			bitmap = ApiClient.downloadBitmap(url);
			// 处理大小，避免OOM
			if (width > 0 && height > 0) {
				// Sizes of 0 skip scaling. Width 50 forces a 50x50 result whatever height is
				// given, and any other positive pair scales to exactly width x height.
				if (width == 50)
					bitmap = BitmapUtils.scaleBitmap(bitmap, 50, 50);
				else
					bitmap = Bitmap.createScaledBitmap(bitmap, width, height,
							true);
			}

			// 放入缓存
			synchronized (cache) {
				// Caches the scaled bitmap, so a later request for the same URL at another size
				// gets this one.
				cache.put(url, new SoftReference(bitmap));
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * a.从网络上获取图片显示, b.从本地SD卡上获取图片显示
	 * 
	 * @param url
	 * @param iv
	 */
	public void display(String url, ImageView iv) {
		if (url.startsWith("http://")) {
			showImage(url, iv, placeholder, 0, 0);
		} else {
			iv.setImageBitmap(placeholder);
		}
	}

	/**
	 * 后台拉取图片，完成后以圆角显示并保存到本地
	 * 
	 * @param url
	 * @param iv
	 * @param width
	 * @param height
	 */
	public void loadInBackground(String url, ImageView iv, int width, int height) {
		Handler handler = new RoundedImageHandler(this, iv, url);
		executor.execute(new BitmapFetchTask(this, url, width, height, handler));
	}

	/**
	 * 获得内存中缓存数据
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap getCachedBitmap(String url) {
		synchronized (cache) {
			if (cache.containsKey(url))
				return (Bitmap) ((SoftReference) cache.get(url)).get();
		}
		return null;
	}

	/**
	 * 显示图片和加载中占位图片
	 * 
	 * @param url
	 * @param iv
	 * @param loadingbg
	 * @param width
	 * @param height
	 */
	public void showImage(String url, ImageView iv, Bitmap loadingbg,
			int width, int height) {
		// Recorded before any lookup, so a pending handler for an earlier URL on this view will
		// drop its result.
		viewUrls.put(iv, url);
		// 从内存先缓存
		Bitmap bitmap = getCachedBitmap(url);
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
		} else {
			String imageName = FileUtils.buildFileName(url);
			String imagePath = AppConfig.IMAGE_PATH + File.separator
					+ imageName;
			File file = new File(imagePath);
			if (file.exists()) {
				// 从文件系统加载
				iv.setImageBitmap(BitmapUtils.decodeFile(imagePath));
			} else {
				// 异步拉取网络
				iv.setImageBitmap(loadingbg);
				// Goes through ImageHandler, which shows the result without rounding and saves it
				// to disk.
				loadRoundedInBackground(url, iv, width, height);
			}
		}

	}
	
	/**
	 * 显示圆角图片
	 * 
	 * @param url
	 * @param iv
	 */
	public void displayRounded(String url, ImageView iv) {
		if (url.startsWith("http://")) {
			showRoundedImage(url, iv, placeholder, 0, 0);
		} else {
			// The radius is half the longer side, so a 100x60 placeholder gets 50.
			int  rounded =  placeholder.getWidth() >= placeholder.getHeight() ? placeholder.getWidth() / 2 :placeholder.getHeight() / 2;
			iv.setImageBitmap(BitmapUtils.roundCorners(placeholder, rounded));
		}
	}	
	
	/**
	 * 
	 * 后台拉取图片，完成后原样显示并保存到本地
	 * 
	 * @param url
	 * @param iv
	 * @param width
	 * @param height
	 */
	public void loadRoundedInBackground(String url, ImageView iv, int width, int height) {
		Handler handler = new ImageHandler(this, iv, url);
		// Submits a RoundedBitmapFetchTask paired with ImageHandler, so the result is shown
		// unrounded.
		executor.execute(new RoundedBitmapFetchTask(this, url, width, height, handler));
	}

	/**
	 * 
	 * 
	 * 显示圆形的图片显示和加载中占位图片
	 * 
	 * @param url
	 * @param iv
	 * @param loadingbg
	 * @param width
	 * @param height
	 */
	public void showRoundedImage(String url, ImageView iv, Bitmap loadingbg,
			int width, int height) {
		// Recorded first so that results still pending for an earlier URL on this view are
		// discarded.
		viewUrls.put(iv, url);
		// 从内存先缓存
		Bitmap bitmap = getCachedBitmap(url);
		if (bitmap != null) {
			int  rounded =  bitmap.getWidth() >= bitmap.getHeight() ? bitmap.getWidth() / 2 :bitmap.getHeight() / 2;
			iv.setImageBitmap(BitmapUtils.roundCorners(bitmap, rounded));
		} else {
			String imageName = FileUtils.buildFileName(url);
			String imagePath = AppConfig.IMAGE_PATH + File.separator
					+ imageName;
			File file = new File(imagePath);
			// The disk copy is the unrounded original, so rounding is applied again on every load;
			// a file that fails to decode falls through to the download branch.
			if (file.exists()
					&& (bitmap = BitmapUtils.decodeFile(imagePath)) != null) {
				// 从文件系统加载，做圆角处理
				int  rounded =  bitmap.getWidth() >= bitmap.getHeight() ? bitmap.getWidth() / 2 :bitmap.getHeight() / 2;
				iv.setImageBitmap(BitmapUtils.roundCorners(bitmap, rounded));
			} else {
				int  rounded =  loadingbg.getWidth() >= loadingbg.getHeight() ? loadingbg.getWidth() / 2 :loadingbg.getHeight() / 2;
				// 异步拉取网络
				iv.setImageBitmap(BitmapUtils.roundCorners(loadingbg, rounded));
				// Uses RoundedImageHandler, which rounds the result for display but saves the
				// unrounded bitmap.
				loadInBackground(url, iv, width, height);
			}
		}

	}

	/**
	 * 取图片的本地文件：本地没有时在当前线程下载并保存，下载或保存失败返回 null
	 * 
	 * @param url
	 * @param context
	 * @return file
	 */
	public File getImageFile(String url, Context context) {
		String imageName = FileUtils.buildFileName(url);
		File file = new File(AppConfig.IMAGE_PATH + File.separator + imageName);
		// When no file exists, downloads on the calling thread at full size, caches the bitmap in
		// memory, then writes the PNG under the same hashed name.
		if (!file.exists()) {
			Bitmap bitmap = fetchBitmap(url, 0, 0);
			if (bitmap == null)
				return null;
			try {
				BitmapUtils.saveBitmap(context, imageName, bitmap, 100);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return file;
	}
}
