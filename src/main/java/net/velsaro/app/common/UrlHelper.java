/*
 * Opens a link by handing a VIEW intent for the parsed URI to the system.
 */
package net.velsaro.app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 链接处理
 *
 */
public class UrlHelper {

	/**
	 * 用浏览器打开 url
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
