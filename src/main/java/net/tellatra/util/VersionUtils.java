package net.tellatra.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 *
 */
public class VersionUtils {

	/**
	 * 本应用的 versionName，取不到返回空串
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
