/*
 * Stand-in for the JPush client under the obfuscated name the code also uses
 * (cn.jpush.android.api.d = JPushInterface); no registry serves it. The constants have the
 * values JPush documents.
 */
package cn.jpush.android.api;

import android.content.Context;

public class d {

	public static final String b = "cn.jpush.android.intent.REGISTRATION";
	public static final String f_2 = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String h = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String w = "cn.jpush.android.TITLE";
	public static final String u = "cn.jpush.android.MESSAGE";
	public static final String x = "cn.jpush.android.EXTRA";
	public static final String p = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String t = "cn.jpush.android.ALERT";
	public static final String y = "cn.jpush.android.NOTIFICATION_ID";

	/** setDebugMode */
	public static void a(boolean debug) {
		JPushInterface.debugMode = debug;
	}

	/** init */
	public static void a(Context context) {
		JPushInterface.init(context);
	}

	/** resumePush: nothing here stops push, so resuming it is registering. */
	public static void b(Context context) {
		JPushInterface.init(context);
	}

	/** onResume */
	public static void d(Context context) {
		JPushInterface.onResume(context);
	}

	/** onPause */
	public static void e(Context context) {
		JPushInterface.onPause(context);
	}
}
