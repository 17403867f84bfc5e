/*
 * Covers the settings screen's cache clearing and its links, the feedback form's checks, and the
 * About screen's update check. Each test starts with a fresh user logged in by setUp. The update
 * test changes the stored version row to switch between the "newer version" and "already latest"
 * branches, and puts it back in a finally block.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 49: settings (clear the cache), feedback, and the update check of About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	/**
	 * Set in setUp so feedbackIsSentUnlessEmpty can look up the stored feedback by this user's
	 * uid.
	 */
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		user = AppTestSupport.newUser("settings");
		AppTestSupport.login(app, user);
	}

	@Test
	public void cacheIsClearedAndEntriesOpen() {
		// This saved setting stands in for cached data: clearing the cache must remove it.
		app.saveSetting("temp_page", "x");
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		TextView clean = settings.findViewById(R.id.modify_cleanCookie);
		clean.performClick();
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		// After clearing, the button's label reports a cache size of 0KB.
		assertEquals("清除缓存(0KB)", clean.getText().toString());
		assertFalse(app.hasSetting("temp_page"));
		settings.findViewById(R.id.tv_setting_updateversion).performClick();
		// The update entry opens About, and the feedback entry opens FeedBack; each is read from
		// the next started activity.
		assertEquals(About.class.getName(), nextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.feedback).performClick();
		assertEquals(FeedBack.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackIsSentUnlessEmpty() throws Exception {
		FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();
		// With the field empty, the screen refuses on its own before any request is made.
		feedBack.findViewById(R.id.feedback_publish).performClick();
		assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());
		// spaces pass the screen's check, and the server refuses them
		((EditText) feedBack.findViewById(R.id.feedback_content)).setText("   ");
		feedBack.findViewById(R.id.feedback_publish).performClick();
		assertEquals("请求错误", ShadowToast.getTextOfLatestToast());
		((EditText) feedBack.findViewById(R.id.feedback_content)).setText("希望增加体温记录");
		feedBack.findViewById(R.id.feedback_publish).performClick();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// A successful send starts Settings.
		assertEquals(Settings.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertEquals("希望增加体温记录", Store.find("feedback", "userid", user.getInt("uid")).getString("content"));
	}

	@Test
	public void newerVersionIsOfferedForDownloadElseTheUserIsTold() throws Exception {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.about_btn_update).performClick();
		// The update check answers asynchronously, so the test waits until the offer dialog
		// appears.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		// Accepting the offer starts an ACTION_VIEW intent for the download page.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://app.example/down.html", download.getDataString());

		JSONObject version = Store.find("versions", "mobile_market", "android_ysh");
		// Setting versionCode to 1 makes the stored version no newer than the app, so the check
		// must take the "already latest" branch.
		version.put("versionCode", 1);
		try {
			// Clearing the dialog record lets the null check below see only dialogs raised by the
			// second click.
			ShadowDialog.reset();
			about.findViewById(R.id.about_btn_update).performClick();
			assertTrue(waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
			assertNull(ShadowDialog.getLatestDialog());
		} finally {
			// versionCode is put back to 2 even when an assertion above fails.
			version.put("versionCode", 2);
		}
	}
}
