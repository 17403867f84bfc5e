/*
 * Static image helpers built on Android bitmaps, files and the media store. They capture a window,
 * turn uris into file paths through their scheme or a media query, decode with a sample size, and
 * write JPEG or PNG files. No state is shared between methods. The querying methods go through
 * queryData, which reads the DATA column of the first matching row and closes its cursor.
 */
package net.velsaro.app.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：截屏、Uri 与文件路径互转、缩略图、压缩，以及按文件名在应用目录存取图片
 *
 */
public class ScreenshotUtils {

	/**
	 * 截取 activity 当前显示的整个窗口
	 */
	public static Bitmap takeScreenshot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The decor view must already be laid out, because a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 由 Uri 本身得到路径，只认 file:// 形式，其它返回 null
	 */
	public static String getPathFromUri(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme()))
			return uri.getPath();
		return null;
	}

	/**
	 * 从媒体库查询 Uri 对应文件的路径，查不到返回 null
	 */
	public static String queryPathFromUri(Context context, Uri uri) {
		return queryData(context, uri, null, null);
	}

	/**
	 * 文档提供者的 Uri(如 .../document/image:12)，按其 id 到媒体库查询路径，查不到返回 null
	 */
	public static String resolvePathFromUri(Context context, Uri uri) {
		if (!DocumentsContract.isDocumentUri(context, uri))
			return null;
		String id = DocumentsContract.getDocumentId(uri);
		// A document id has the form type:number, such as image:12, and the text after the first
		// colon, 12, is matched against _ID. An id without a colon gives indexOf -1, so the whole
		// id is used.
		return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Images.Media._ID + "=?", new String[] { id.substring(id.indexOf(':') + 1) });
	}

	private static String queryData(Context context, Uri uri, String selection, String[] args) {
		String path = null;
		Cursor cursor = null;
		try {
			// With a null selection, the uri alone picks the row.
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, selection, args, null);
			if (cursor != null && cursor.moveToFirst())
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} catch (IllegalArgumentException e) {
			// A provider without the DATA column throws from getColumnIndexOrThrow, which ends as
			// a null path.
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null)
				cursor.close();
		}
		return path;
	}

	/**
	 * 文件路径转回 Uri，文件不存在返回 null
	 */
	public static Uri getUriFromPath(Context context, String path) {
		File file = new File(path);
		// Existence is checked only now; a file deleted later still leaves this uri.
		return file.exists() ? Uri.fromFile(file) : null;
	}

	/**
	 * 按文件名从媒体库取系统缩略图，kind 为 MediaStore.Images.Thumbnails 的 MINI_KIND(1)/MICRO_KIND(3)，
	 * 媒体库里没有该图片返回 null
	 */
	public static Bitmap loadThumbnail(Context context, String fileName, int kind) {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DISPLAY_NAME + "=?",
				new String[] { fileName }, null);
		Bitmap bitmap = null;
		if (cursor != null) {
			// Only the first row with that display name is used.
			if (cursor.moveToFirst())
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, cursor.getLong(0), kind, null);
			cursor.close();
		}
		return bitmap;
	}

	/**
	 * 按整数倍采样读取图片，使结果不小于 width x height 且尽量接近
	 */
	public static Bitmap decodeScaledBitmap(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int be = 1;
		if (width > 0 && height > 0)
			be = Math.max(1, Math.min(opts.outWidth / width, opts.outHeight / height));
		opts.inSampleSize = be;
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * 生成缩略图文件：长边缩到 maxSide 以内，按 quality 存为 JPEG
	 */
	public static void createImageThumbnail(Context context, String srcPath, String thumbPath,
			int maxSide, int quality) throws IOException {
		Bitmap bitmap = decodeScaledBitmap(srcPath, maxSide, maxSide);
		// An undecodable source fails before any output file is created.
		if (bitmap == null)
			throw new IOException("cannot decode " + srcPath);
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// Integer scaling keeps the ratio. For example, 1200x900 with maxSide 800 becomes
		// 1200*800/1200=800 by 900*800/1200=600.
		if (longer > maxSide)
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / longer,
					bitmap.getHeight() * maxSide / longer, true);
		FileOutputStream out = new FileOutputStream(thumbPath);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
	}

	/**
	 * 压缩图片到 maxBytes 字节左右：不超过时原样返回，否则逐步降低 JPEG 质量写到临时文件并返回它
	 */
	public static File compressImage(File file, int maxBytes) {
		// A file already within the limit is returned without being decoded.
		if (file.length() <= maxBytes)
			return file;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap == null)
			return file;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality steps 100, 90 and on down to 10, then stops even if the size is still over
		// maxBytes. The output is JPEG whatever the source format was.
		while (baos.size() > maxBytes && quality > 10) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		try {
			File out = File.createTempFile("compress", ".jpg");
			FileOutputStream fos = new FileOutputStream(out);
			fos.write(baos.toByteArray());
			fos.close();
			return out;
		} catch (IOException e) {
			e.printStackTrace();
			// On a write failure the original file comes back, so callers always get a file.
			return file;
		}
	}

	/**
	 * 视频地址生成缩略图
	 */
	public static Bitmap createThumbnail(String address) {
		return ThumbnailUtils.createVideoThumbnail(address, MediaStore.Images.Thumbnails.MINI_KIND);
	}

	/**
	 * 以 fileName 存到应用的 files 目录(PNG)
	 */
	public static void saveImage(Context context, String fileName, Bitmap bitmap) throws IOException {
		// MODE_PRIVATE replaces any file of that name in the app's files directory. PNG is
		// lossless, so the quality value has no effect.
		FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} finally {
			fos.close();
		}
	}

	/**
	 * 读取 saveImage 存在 files 目录的图片，读不到返回 null
	 */
	public static Bitmap getBitmap(Context context, String fileName) {
		try {
			// A name that was never saved throws FileNotFoundException, which ends as null.
			FileInputStream fis = context.openFileInput(fileName);
			try {
				return BitmapFactory.decodeStream(fis);
			} finally {
				fis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 比屏幕宽的图片等比缩到屏幕宽度
	 */
	public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		if (bitmap.getWidth() <= screenWidth)
			return bitmap;
		// The height keeps the ratio. With a 720-pixel screen, 1440x900 becomes 720x450.
		return Bitmap.createScaledBitmap(bitmap, screenWidth,
				bitmap.getHeight() * screenWidth / bitmap.getWidth(), true);
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
