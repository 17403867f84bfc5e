/*
 * Drives UserLogin through its form and checks both the login and its refusals. setUp starts the
 * backend and logs the app out, so every test begins logged out. The login helper builds the
 * screen, fills in username and password and presses the button. The success test checks that
 * MainActivity opens and the login screen finishes. It also checks the app's user id and loaded
 * profile name, and that the device's push registration id was written to the user row.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 2: logging in (login, then the profile, with the push id) and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppTestSupport.startBackend();
		// Without this, a session left by an earlier test would make isLoggedIn true before any
		// login.
		app.logout();
	}

	private UserLogin login(String username, String password) {
		UserLogin screen = Robolectric.buildActivity(UserLogin.class).setup().get();
		((EditText) screen.findViewById(R.id.login_username)).setText(username);
		((EditText) screen.findViewById(R.id.login_password)).setText(password);
		screen.findViewById(R.id.user_login_button).performClick();
		return screen;
	}

	@Test
	public void loginOpensTheHomeAsTheUser() throws Exception {
		// nanoTime makes each username unique, so repeated runs never collide in the Store.
		String name = "login" + System.nanoTime();
		JSONObject user = Store.addUser(name, "secret1");
		// The name is set on the stored user after creation, so it can reach the app only through
		// the profile fetched after login.
		user.put("mem_name", "小明");
		UserLogin screen = login(name, "secret1");
		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertTrue(app.isLoggedIn());
		assertEquals(user.getInt("uid"), app.getUserId());
		assertEquals("小明", app.loadUserInfo().getName());
		// Login is expected to send the JPush registration id, which ends up on the user row.
		assertEquals(JPushInterface.getRegistrationID(app), user.getString("jpush_registrationid"));
	}

	@Test
	public void emptyOrWrongPasswordIsRefused() throws Exception {
		String name = "login" + System.nanoTime();
		Store.addUser(name, "secret1");
		login(name, "");
		// The empty password is refused at once, so the toast is read without waiting.
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		UserLogin screen = login(name, "wrong1");
		// A wrong password is refused only after the backend replies, hence the wait.
		assertTrue(waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		// A refusal must start no activity and leave the screen open and the app logged out.
		assertNull(nextStartedActivity());
		assertFalse(screen.isFinishing());
		assertFalse(app.isLoggedIn());
	}
}
