/*
 * Drives the More tab inside MainHost under Robolectric, reading back each activity that a row
 * click starts with nextStartedActivity. The single test depends on its order of steps. The login
 * must happen before MainHost is built, so the tab shows the stored mem_name. The logout row is
 * pressed last, because it ends the session and finishes the host that the earlier clicks still
 * rely on.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** The More tab: the user's name, inviting others through the share sheet (job 50), settings, logging out (job 2). */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	/**
	 * Cast to AppContext so that the login state can be checked directly once logout has run.
	 */
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void moreInvitesOpensSettingsAndLogsOut() throws Exception {
		AppTestSupport.login(app, AppTestSupport.newUser("more").put("mem_name", "李奶奶"));
		MainHost host = Robolectric.buildActivity(MainHost.class).setup().get();
		More more = AppTestSupport.tab(host, "more");
		assertEquals("李奶奶", more.nickView.getText().toString());

		// The invite row wraps its share intent in a chooser, so the text is read from the
		// chooser's EXTRA_INTENT rather than from the outer intent.
		more.findViewById(R.id.more_ll_invite).performClick();
		Intent chooser = nextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://app.example/update/android/app.apk", share.getStringExtra(Intent.EXTRA_TEXT));
		// The same link is expected on the clipboard as well as in the share text, so the invite
		// works even if the user backs out of the chooser.
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://app.example/update/android/app.apk", clipboard.getText().toString());

		more.findViewById(R.id.more_ll_setting).performClick();
		assertEquals(Settings.class.getName(), nextStartedActivity().getComponent().getClassName());

		more.findViewById(R.id.more_ll_logout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserLogin.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertFalse(app.isLoggedIn());
		// Besides starting UserLogin, the host is expected to finish itself, so the tabs are not
		// left under the login screen.
		assertTrue(host.isFinishing());
	}
}
