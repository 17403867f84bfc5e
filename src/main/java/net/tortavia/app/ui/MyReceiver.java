/*
 * Handles push broadcasts from the JPush library: each intent is logged with its extras, then
 * dispatched by action to one of three handlers. Each handler reads a numeric type from the JSON
 * extras. Custom messages post a local notification and, for types 207 and 208, also open the push
 * box screen. Type 999 in a custom message or notification logs out a logged-in session and exits
 * the app, and opening a 999 notification starts the login screen.
 */
package net.tortavia.app.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.tortavia.app.AppContext;
import net.tortavia.app.SessionManager;
import net.tellatra.util.AppUtils;
import net.tellatra.util.BundleFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == notificationManager) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Bundle bundle = intent.getExtras();
		AppUtils.logInfo("MyReceiver", "onReceive - " + intent.getAction() + ", extras: "
				+ BundleFormatter.format(bundle));

		if (cn.jpush.android.api.JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			AppUtils.logInfo("MyReceiver", "JPush用户注册成功");

		} else if (cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			AppUtils.logInfo("MyReceiver", "接受到推送下来的自定义消息");
			handleCustomMessage(context, bundle);

		} else if (cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			AppUtils.logInfo("MyReceiver", "接受到推送下来的通知");
			handleNotification(context, bundle);

		} else if (cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			AppUtils.logInfo("MyReceiver", "用户点击打开了通知");
			handleOpenedNotification(context, bundle);

		} else {
			AppUtils.logInfo("MyReceiver", "Unhandled intent - " + intent.getAction());
		}
	}

	private void handleCustomMessage(Context context, Bundle bundle) {
		String title = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_TITLE);
		AppUtils.logInfo("MyReceiver", "title   : " + title);
		String message = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE);
		AppUtils.logInfo("MyReceiver", "message : " + message);
		String extras = bundle
				.getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA);
		AppUtils.logInfo("MyReceiver", "extras  : " + extras);
		AppContext appContext = (AppContext) context.getApplicationContext();
		
		int type;
		try {
			// Missing extras are parsed as an empty object, so type becomes 0 and the default
			// branch posts a plain notification.
			type = new JSONObject(extras == null ? "{}" : extras).optInt("type");
			switch (type){
			// Types 207 and 208 both post a notification pointing at MainActivity and open
			// AppPushbox with the same text.
			case 207:
			case 208:
				NotificationHelper.showNotification(context,
						message, title, message, 
						MainActivity.class, -1);
				NotificationHelper.openActivityWithExtras(context,
						message, title, message, 
						AppPushbox.class, -1);
				break;
			case 999:
				// Nothing happens unless a user is logged in. Otherwise the steps run in order:
				// notification, toast, logout, clearing user data, cookie and cache, then exitApp
				// last so all cleanup happens before the app closes.
				if(appContext.isLoggedIn()){
					NotificationHelper.showNotification(context,
							message, title, message, 
							UserLogin.class, -1);
					AppUtils.showShortToastMsg(context, "您的示例账号已经在其它设备上登录！如果不是您本人的操作，请注意您的账号安全！");
					appContext.logout();
					appContext.clearUserData();
					appContext.clearCookie();
					appContext.clearAllCache();
					SessionManager.getInstance().exitApp(context);
				}
				break;
			default:
				NotificationHelper.showNotification(context,
						message, title, message, 
					MainActivity.class, -1);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.logWarning("MyReceiver", "Unexpected: extras is not a valid json", e);
		}		
	}

	private void handleNotification(Context context, Bundle bundle) {
		String title = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_TITLE);
		AppUtils.logInfo("MyReceiver", " title : " + title);
		String message = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_ALERT);
		AppUtils.logInfo("MyReceiver", "message : " + message);
		String extras = bundle
				.getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA);
		AppUtils.logInfo("MyReceiver", "extras : " + extras);
		
		int type;
		AppContext appContext = (AppContext) context.getApplicationContext();
		try {
			type = new JSONObject(extras == null ? "{}" : extras).optInt("type");
			// Only type 999 acts here, using the same logout sequence as custom messages but
			// without posting a notification of its own.
			switch (type){
			case 999:
				if(appContext.isLoggedIn()){
					AppUtils.showShortToastMsg(context, "您的示例账号已经在其它设备上登录！如果不是您本人的操作，请注意您的账号安全！");
					appContext.logout();
					appContext.clearUserData();
					appContext.clearCookie();
					appContext.clearAllCache();
					SessionManager.getInstance().exitApp(context);
				}
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.logWarning("MyReceiver", "Unexpected: extras is not a valid json", e);
		}
	}

	private void handleOpenedNotification(Context context, Bundle bundle) {
		String extras = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA);
		int type;
		try {
			// Unlike the other handlers, null extras are not replaced by an empty object; the
			// catch takes any Exception, so any parse failure ends in the warning log.
			type = new JSONObject(extras).optInt("type");
			switch (type){
			case 999:
				Intent loginIntent = new Intent(context, UserLogin.class);
				// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// Activity.
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(loginIntent);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			AppUtils.logWarning("MyReceiver", "Unexpected: extras is not a valid json", e);
		}
	}

}
