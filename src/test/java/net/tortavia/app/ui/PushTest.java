/*
 * Feeds push broadcasts straight into MyReceiver and reads the notifications that Robolectric's
 * shadow NotificationManager recorded. A push with type 207 notifies and starts AppPushbox, which
 * shows the message and closes on push_close. A push of another type only notifies, and an extra
 * that is not JSON starts nothing. Type 999 ends the session of a logged-in user. The last test
 * sends the upload-result broadcast while MainActivity and then MainHost exist, idling the main
 * looper so that registered receivers run.
 */
package net.tortavia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.tortavia.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import yx.nianjia.com.cnn.R;

/** Job 48: push messages become notifications and the pushbox; the forced logout; the upload notices. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * The test builds the message-received broadcast of the push library, with a title, a message
	 * and an extra whose "type" is the given text placed unquoted into the JSON.
	 */
	private void push(String type) {
		Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
		intent.putExtra("cn.jpush.android.TITLE", "血压提醒");
		intent.putExtra("cn.jpush.android.MESSAGE", "爸爸的血压偏高");
		intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":" + type + "}");
		new MyReceiver().onReceive(app, intent);
	}

	/**
	 * Returns the first notification recorded by the shadow manager.
	 */
	private Notification posted() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return Shadows.shadowOf(manager).getAllNotifications().get(0);
	}

	@Test
	public void alertPushNotifiesAndOpensThePushbox() {
		// With type 207, the push is expected both to post a notification titled with the push
		// title and to start AppPushbox.
		push("207");
		assertEquals("血压提醒", posted().extras.getString(Notification.EXTRA_TITLE));
		Intent box = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(AppPushbox.class.getName(), box.getComponent().getClassName());
		ActivityController<AppPushbox> controller = Robolectric.buildActivity(AppPushbox.class, box).setup();
		assertEquals("爸爸的血压偏高", ((TextView) controller.get().findViewById(R.id.push_notify)).getText().toString());
		controller.get().findViewById(R.id.push_close).performClick();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void otherPushOnlyNotifiesAndBadExtrasDoNothing() {
		push("1");
		assertEquals("爸爸的血压偏高", posted().extras.getString(Notification.EXTRA_TEXT));
		assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
		// "not json" makes the extra unparsable, and no activity may be started as a result.
		push("not json");
		assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void loginElsewhereLogsOut() {
		CircleSupport.loginAs(app, 4242);
		// After type 999 the user is logged out and the stored user id reads 0.
		push("999");
		assertFalse(app.isLoggedIn());
		assertEquals(0, app.getUserId());
	}

	@Test
	public void uploadResultsAreNotified() {
		CircleSupport.loginAs(app, 4243);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The upload result is sent as a broadcast with an action code, and the main looper is
		// idled so that the receiver registered by the live activity handles it.
		app.sendBroadcast(new Intent("yx.nianjia.com.cn.MOMENT").putExtra("action", 131094));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上传照片失败", posted().extras.getString(Notification.EXTRA_TEXT));
		// The same broadcast is checked again with MainHost built, this time with the success
		// code.
		Robolectric.buildActivity(MainHost.class).setup();
		app.sendBroadcast(new Intent("yx.nianjia.com.cn.MOMENT").putExtra("action", 131093));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上传照片成功", posted().extras.getString(Notification.EXTRA_TEXT));
	}
}
