/*
 * Static bitmap helpers used by the image loader: corner rounding, scaling to an exact size,
 * decoding from a file path, and saving PNGs into the app image directory followed by a media-scan
 * broadcast. Decoding returns null instead of throwing, and saving does nothing for a null bitmap.
 */
package net.velsaro.app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.tortavia.app.AppConfig;

/**
 * 
 * 位图处理类
 * 
 */
public class BitmapUtils {

	static Bitmap cachedBitmap = null;

	/**
	 * 裁剪边角
	 * 
	 * @param bitmap
	 * @param rounded
	 * @return roundedBitmap
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float rounded) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the new bitmap to fully transparent, so everything outside the mask stays
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The opaque rounded rectangle acts as a mask: with SRC_IN, the next draw keeps source
		// pixels only where the mask has alpha, so the corners stay transparent. For example,
		// radius 50 on a 100x100 bitmap leaves a circle.
		canvas.drawRoundRect(rectF, rounded, rounded, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * 获得所要的位图大小
	 * 
	 * @param target
	 * @param width
	 * @param height
	 * @return 目标位图
	 */
	public static Bitmap scaleBitmap(Bitmap target, int width, int height) {

		Bitmap dst = null;
		if (null != target) {
			int w = target.getWidth();
			int h = target.getHeight();
			Matrix matrix = new Matrix();
			// Each axis is scaled independently, so the aspect ratio is not kept: 200x100 to 50x50
			// uses factors 0.25 and 0.5.
			float scaleWidht = ((float) width / w);
			float scaleHeight = ((float) height / h);
			matrix.postScale(scaleWidht, scaleHeight);
            // Filtering is on, which smooths the scaled pixels; a null target skips this and
            // returns null.
            dst = Bitmap.createBitmap(target, 0, 0, w, h, matrix, true);
		}
		return dst;
	}

	/**
	 * 
	 * 根据文件路径读取位图
	 * 
	 * @param pathString
	 * @return
	 */
	public static Bitmap decodeFile(String pathString) {
		return decodeFileWithOptions(pathString, null);
	}

	/**
	 * 通知媒体库扫描文件
	 * @param cxt
	 * @param url
	 */
	private static void scanMediaFile(Context cxt, String url) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File file = new File(url);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		// Lets the system media store index the newly written file.
		cxt.sendBroadcast(mediaScanIntent);
	}

	/**
	 * 保存图片
	 * @param cxt
	 * @param url
	 * @param bmp
	 * @param size
	 * @throws IOException
	 */
	public static void saveBitmap(Context cxt, String url, Bitmap bmp, int size) throws IOException {
		if(bmp == null){
			return;
		}
		
		//file path
		File appDir = new File(AppConfig.IMAGE_PATH);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		
		// url is used as a file name inside the image directory, not as an address; an existing
		// file with that name is overwritten.
		BufferedOutputStream b = new BufferedOutputStream(new FileOutputStream(new File(appDir, url)));
		try {
			// PNG is lossless, so the size argument, passed as the quality, does not change the
			// output.
			bmp.compress(Bitmap.CompressFormat.PNG, size, b);
			b.flush();
		} finally {
			// Closed in finally so the file handle is released even when compress or flush throws;
			// the exception still reaches the caller.
			b.close();
		}
		
		if(null != cxt){
			BitmapUtils.scanMediaFile(cxt, new File(appDir, url).getAbsolutePath());
		}
	}

	/**
	 * 位图读取文件处理
	 * @param pathString
	 * @param opts
	 * @return
	 */
	public static Bitmap decodeFileWithOptions(String pathString, BitmapFactory.Options opts) {
		Bitmap bmp = null;
		FileInputStream inStream = null;
		try {
			File file = new File(pathString);
			inStream = new FileInputStream(file);
			// opts may be null for default decoding; decodeStream returns null for data it cannot
			// decode.
			bmp = BitmapFactory.decodeStream(inStream, null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				// Swallows every exception, including the one raised when the file never opened
				// and inStream is still null.
				inStream.close();
			} catch (Exception e) {
			}
		}
		return bmp;
	}

}
