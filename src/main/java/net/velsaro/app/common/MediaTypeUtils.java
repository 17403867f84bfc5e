/*
 * Sorts a file extension into the one media type it knows, a photo, by a fixed list.
 */
package net.velsaro.app.common;

import java.util.Arrays;
import java.util.List;

/**
 * 按文件扩展名判断媒体类型
 *
 */
public class MediaTypeUtils {

	private final static List<String> PHOTO = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

	/**
	 * 扩展名(不带点，不分大小写)是图片时返回 "photo"，否则返回 null
	 */
	public static String getMediaType(String extension) {
		// Case is ignored, so "JPG" matches. A dotted ".jpg" or a null gives null.
		if (extension != null && PHOTO.contains(extension.toLowerCase()))
			return "photo";
		return null;
	}
}
