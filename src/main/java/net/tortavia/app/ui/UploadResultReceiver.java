/*
 * Turns photo upload broadcasts into a status bar notification. Action 131094 posts a failure
 * notice, 131093 posts a success notice, and other actions are ignored. Both branches first cancel
 * all of the host's notifications and then post with id 0, so each new result replaces the
 * previous one.
 */
package net.tortavia.app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import yx.nianjia.com.cnn.R;

/**
 * 广播上传照片结果
 */
class UploadResultReceiver extends BroadcastReceiver {

	final MainHost owner;
	
	UploadResultReceiver(MainHost owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("action", 0);
		switch (action) {

		case 131094:
			// 取消
			owner.notificationManager.cancelAll();

			// 创建通知
			Notification failedNotification = new Notification(R.drawable.nianjia, "上传失败",
					System.currentTimeMillis());
			// Lights, default sound and vibration, and a blue LED are set on the legacy object
			// first; recoverBuilder then carries these settings into a builder that adds the
			// title, text and tap intent.
			failedNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
			failedNotification.defaults = Notification.DEFAULT_ALL;
			failedNotification.ledARGB = Color.BLUE;
			failedNotification.ledOnMS = 5000; // Set led blink

			// 设置要单击的通知到达
			Intent intent1 = new Intent(owner, MainHost.class);
			// 这里用getActivity，而不是使用getBroadCast
			PendingIntent contentIntent = PendingIntent.getActivity(owner, 0, intent1,
					PendingIntent.FLAG_IMMUTABLE);
			// Tapping the notice opens MainHost through an immutable PendingIntent with request
			// code 0.
			failedNotification = Notification.Builder.recoverBuilder(owner, failedNotification).setContentTitle("念加").setContentText("上传照片失败").setContentIntent(contentIntent).build();

			// 将通知发送到状态栏
			owner.notificationManager.notify(0, failedNotification);

			break;

		case 131093:
			// 取消
			owner.notificationManager.cancelAll();

			// 增加通知
			Notification notification = new Notification(R.drawable.nianjia, "上传成功",
					System.currentTimeMillis());
			// The success branch uses the same settings as the failure branch; only the ticker and
			// content text differ.
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.defaults = Notification.DEFAULT_ALL;
			notification.ledARGB = Color.BLUE;
			notification.ledOnMS = 5000; // Set led blink

			// 设置要单击的通知到达
			Intent notificationIntent = new Intent(owner, MainHost.class);
			// 这里用getActivity，而不是使用getBroadCast
			PendingIntent cintent = PendingIntent.getActivity(owner, 0,
					notificationIntent, PendingIntent.FLAG_IMMUTABLE);
			notification = Notification.Builder.recoverBuilder(owner, notification).setContentTitle("念加").setContentText("上传照片成功").setContentIntent(cintent).build();

			// 将通知发送到状态栏
			owner.notificationManager.notify(0, notification);

			break;
		}
	}
}
