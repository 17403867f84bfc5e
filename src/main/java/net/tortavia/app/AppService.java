/*
 * Service that takes a Tweet from the start intent and hands the upload to an UploadRunnable on a
 * new thread. It also shows an ongoing uploading notification that opens MainHost when tapped.
 * onBind returns an AppBinder wrapping this service.
 */
package net.tortavia.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.tortavia.app.ui.MainHost;
import net.velsaro.app.bean.Tweet;

import yx.nianjia.com.cnn.R;

public class AppService extends Service {
	private final IBinder binder = new AppBinder(this);
	private NotificationManager notificationManager;
	AppContext appContext;
	Tweet tweet;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		appContext = (AppContext) getApplication();
		notificationManager = (NotificationManager) getSystemService(AppService.NOTIFICATION_SERVICE);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Expects a non-null intent with a serializable "tweet" extra. The field is assigned
		// before the thread starts, so it is already set when UploadRunnable, which receives this
		// service, begins running.
		tweet = (Tweet) intent.getSerializableExtra("tweet");

		Thread thread = new Thread(new UploadRunnable(this));
		thread.start();

		// 显示通知
		Notification notification = new Notification(R.drawable.nianjia,
				"正在上传...", System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, MainHost.class), PendingIntent.FLAG_IMMUTABLE);
		notification = Notification.Builder.recoverBuilder(this, notification).setContentTitle("念加").setContentText("正在上传...").setContentIntent(pendingIntent).build();
		// Posted under id 0, so a later notify with the same id replaces this notification instead
		// of adding another.
		notificationManager.notify(0, notification);

		// Stop is requested right after the thread starts; the upload thread is not joined here.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
