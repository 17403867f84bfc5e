/*
 * Drives registration on UserRegister and profile completion on PerfectUserInfo. The register
 * helper uses the phone tab: it enters the number and asks for a code. It waits until the Store
 * holds a code and the "sent" toast shows, then fills code, passwords and terms and presses
 * register. The tests cover a full phone registration followed by a profile save, a wrong code and
 * an empty profile, and the account-name tab. That last test includes the terms page and the
 * coupling between each terms box and its button.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 3: registering a phone number with its SMS code, or an account name, then completing the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterTest {
	@Before
	public void setUp() {
		// Each test needs the backend running before the screens send requests.
		AppTestSupport.startBackend();
	}

	private static String newPhone() {
		// The suffix is nanoTime modulo 10^8, zero-padded to eight digits; for example
		// 123456789012 gives 56789012 and the number "13956789012".
		return String.format("139%08d", System.nanoTime() % 100000000);
	}

	/** Fills the phone tab, asks for the code and registers with the given code (null: the one sent). */
	private UserRegister register(String phone, String code) {
		UserRegister screen = Robolectric.buildActivity(UserRegister.class).setup().get();
		((EditText) screen.findViewById(R.id.et_register_username_mobile)).setText(phone);
		screen.findViewById(R.id.user_getmsg_button).performClick();
		// Both conditions are awaited because the code lands in the Store and the toast shows only
		// after the request completes.
		assertTrue(waitFor(() -> Store.code(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) screen.findViewById(R.id.et_register_yzm)).setText(code == null ? Store.code(phone) : code);
		((EditText) screen.findViewById(R.id.et_register_password_mobile)).setText("secret1");
		((EditText) screen.findViewById(R.id.et_register_repassword_mobile)).setText("secret1");
		((CheckBox) screen.findViewById(R.id.cb_register_tiaokuan_mobile)).setChecked(true);
		screen.findViewById(R.id.user_register_button_mobile).performClick();
		return screen;
	}

	@Test
	public void registeredNumberCompletesItsProfileAndGoesToLogin() throws Exception {
		String phone = newPhone();
		register(phone, null);
		// A phone registration uses the number itself as the username.
		JSONObject user = Store.userByName(phone);
		// The profile screen must be started with the new uid, as a string, in its "userid" extra.
		PerfectUserInfo info = started(PerfectUserInfo.class);
		assertEquals(user.getString("uid"), info.getIntent().getStringExtra("userid"));

		info.findViewById(R.id.linearperfectnick).performClick();
		info.primaryEdit.setText("小红");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog button before the next row is
		// opened.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		info.findViewById(R.id.linearperfectbirthday).performClick();
		DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 4 is May; the saved value is unpadded,
		// "1950-5-6".
		birthday.updateDate(1950, 4, 6);
		birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		info.findViewById(R.id.linearperfectsex).performClick();
		// Choosing list item 1 stores mem_sex 2, as the last assertion checks.
		Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		info.contactView.setText("小刚");
		info.phoneView.setText("13800000001");
		info.findViewById(R.id.perfect_save_btn).performClick();
		assertEquals(UserLogin.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertEquals("小红", user.getString("mem_name"));
		assertEquals("1950-5-6", user.getString("mem_birth"));
		// No height is entered in this test, yet 170 is expected in men_shengao.
		assertEquals(170, user.getInt("men_shengao"));
		assertEquals("13800000001", user.getString("sostel"));
		assertEquals(2, user.getInt("mem_sex"));
	}

	@Test
	public void wrongCodeOrEmptyProfileIsRefused() {
		String phone = newPhone();
		// "000000x" cannot match any code sent, so registration is refused and no user row or next
		// screen appears.
		register(phone, "000000x");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(Store.userByName(phone));
		assertNull(nextStartedActivity());

		// Built without a "userid" extra; saving with an empty nickname is refused before anything
		// else is checked.
		PerfectUserInfo info = Robolectric.buildActivity(PerfectUserInfo.class).setup().get();
		info.findViewById(R.id.perfect_save_btn).performClick();
		assertEquals("昵称不能为空!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountNameRegistersWithThePhonesPositionAfterReadingTheTerms() throws Exception {
		UserRegister screen = Robolectric.buildActivity(UserRegister.class).setup().get();
		// radio_tab2 switches to the account-name form, whose fields and button differ from the
		// phone tab's.
		screen.findViewById(R.id.radio_tab2).performClick();
		screen.findViewById(R.id.tv_register_mobile_tiaokuan).performClick();
		Clause clause = started(Clause.class);
		// The terms link opens Clause, whose WebView must load the agreement URL.
		assertEquals("http://www.app-service.example/home/agreement",
				Shadows.shadowOf((WebView) clause.findViewById(R.id.nijiawebview)).getLastLoadedUrl());

		// Keeping at most six digits of nanoTime keeps the name short while still varying between
		// runs.
		String name = "family" + System.nanoTime() % 1000000;
		((EditText) screen.findViewById(R.id.et_register_username)).setText(name);
		((EditText) screen.findViewById(R.id.et_register_password)).setText("secret1");
		// each terms box enables only its own button
		((CheckBox) screen.findViewById(R.id.cb_register_tiaokuan_mobile)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.cb_register_tiaokuan)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.cb_register_tiaokuan)).setChecked(false);
		// The phone tab's box was left checked, so its button stays clickable while the account
		// button follows only its own box.
		assertTrue(screen.findViewById(R.id.user_register_button_mobile).isClickable());
		assertFalse(screen.findViewById(R.id.user_register_button).isClickable());
		((CheckBox) screen.findViewById(R.id.cb_register_tiaokuan)).setChecked(true);
		screen.findViewById(R.id.user_register_button).performClick();
		Intent next = nextStartedActivity();
		assertEquals(PerfectUserInfo.class.getName(), next.getComponent().getClassName());
		JSONObject user = Store.userByName(name);
		assertEquals(user.getString("uid"), next.getStringExtra("userid"));
		// Account registration is expected to send the phone's position, seen here as a mobileLat
		// field on the row.
		assertTrue(user.has("mobileLat"));
	}
}
