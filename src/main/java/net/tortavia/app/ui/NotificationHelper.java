/*
 * Static helpers for user alerts: showNotification posts an auto-cancelling status bar
 * notification that opens a given activity when tapped, and openActivityWithExtras starts an
 * activity directly with title and notify extras.
 */
package net.tortavia.app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import yx.nianjia.com.cnn.R;

public class NotificationHelper {

	public static void showNotification(Context context, String tickerText,
			String contentTitle, String contentText, Class activity,
			int defaultsId) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A bare Notification is filled first and then handed to recoverBuilder, so its icon,
		// ticker, defaults and flags carry into the built notification.
		Notification notification = new Notification();
		notification.icon = R.drawable.nianjia;
		notification.tickerText = tickerText;
		notification.defaults = defaultsId;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(context, activity);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// FLAG_ONE_SHOT lets the pending intent fire once; FLAG_IMMUTABLE is demanded for pending
		// intents on newer Android releases.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(contentTitle)
				.setContentText(contentText).setContentIntent(contentIntent).build();

		// Every call uses notification id 1, so a new notification replaces the one before it.
		notificationManager.notify(1, notification);

	}

	public static void openActivityWithExtras(Context context, String ticker,
			String title, String msg, Class cls, int randomnumber) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("title", title);
		intent.putExtra("notify", msg);
		// NEW_TASK is needed because the context passed in may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
