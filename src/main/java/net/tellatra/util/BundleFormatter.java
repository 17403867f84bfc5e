/*
 * Turns a Bundle into a multi-line string for logging, with one line per key and each line
 * starting with a newline.
 */
package net.tellatra.util;

import android.os.Bundle;

public class BundleFormatter {

	/**
	 * Bundle格式化为String，专门提供打印使用
	 * 
	 * @param bundle
	 * @return
	 */
	public static String format(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id is stored as an int, so it is read with getInt; other values go
			// through getString, which gives null for values that are not strings.
			if (key.equals(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
