/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), which no registry serves.
 * The push server can't be reached from here, so no message arrives; what stays is the
 * client's own part: a registration id made once per install and kept in the app's
 * preferences, announced to the app's receiver when it is made, and the screens' resume and
 * pause, which the service would count.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	private static final String TAG = "JPush";
	private static final String PREFS = "jpush_standin";
	private static final String KEY_ID = "registration_id";
	private static boolean debugMode;

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Registers this install: makes its id the first time and tells the app's receiver. */
	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		if (prefs.contains(KEY_ID))
			return;
		String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
		prefs.edit().putString(KEY_ID, id).apply();
		if (debugMode)
			Log.d(TAG, "registered " + id);
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.putExtra("cn.jpush.android.REGISTRATION_ID", id);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/** Nothing here stops push, so resuming it is registering. */
	public static void resumePush(Context context) {
		init(context);
	}

	/** The id made at init, or "" before that. */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString(KEY_ID, "");
	}

	/** The screen is shown; the service would count it. */
	public static void onResume(Context context) {
		if (debugMode)
			Log.d(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		if (debugMode)
			Log.d(TAG, "pause " + context.getClass().getName());
	}
}
