/*
 * Resets a password on ForgotPassword with the code sent to the phone and checks the backend's
 * stored password. setUp adds a user with a unique 137 number. reset requests the code, waits for
 * the sent toast, types the code and a new password, and submits.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 4: a new password set with the code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
	private final String phone = String.format("137%08d", System.nanoTime() % 100000000);
	private JSONObject user;

	@Before
	public void setUp() {
		AppTestSupport.startBackend();
		user = Store.addUser(phone, "oldpass1");
	}

	private ForgotPassword reset(String code) {
		ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
		((EditText) screen.findViewById(R.id.et_forgot_id)).setText(phone);
		screen.findViewById(R.id.btn_forgot_getyzm).performClick();
		assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) screen.findViewById(R.id.et_forgot_yzm)).setText(code == null ? Store.code(phone) : code);
		((EditText) screen.findViewById(R.id.et_newpwd)).setText("newpass1");
		screen.findViewById(R.id.forgot_password_btn).performClick();
		return screen;
	}

	@Test
	public void newPasswordReplacesTheOld() {
		reset(null);
		// A successful reset goes to UserLogin, and from then on only the new password matches.
		assertEquals(UserLogin.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(Store.checkPassword(user, "newpass1"));
		assertFalse(Store.checkPassword(user, "oldpass1"));
	}

	@Test
	public void wrongCodeKeepsTheOldPassword() {
		reset("000000x");
		assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		// A refused code starts no activity.
		assertNull(nextStartedActivity());
		assertTrue(Store.checkPassword(user, "oldpass1"));
	}
}
