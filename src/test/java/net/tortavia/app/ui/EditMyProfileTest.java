/*
 * Drives the profile editing screen and the phone binding screen under Robolectric against the
 * test backend, then checks both the backend's user row and the user the app saved locally. setUp
 * starts the backend, adds a user with a fresh phone number, logs in through ApiClient and saves
 * that login as the current user, so every test opens EditMyProfile as that user. The edit helper
 * and the password steps click a row, fill the dialog it opens and press its positive button.
 * Saves run asynchronously, so their results are awaited with waitFor. The field user is the
 * backend's row, and the assertions read it directly.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.User;

import yx.nianjia.com.cnn.R;

/** Job 5: editing the profile, the password and the avatar, and binding a phone number. */
@RunWith(RobolectricTestRunner.class)
public class EditMyProfileTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	/**
	 * A phone number unique per run: 136 followed by the last eight digits of nanoTime, zero
	 * padded; for example, nanoTime 5000001234 gives 1234, padded to 00001234, so the number is
	 * 13600001234.
	 */
	private final String phone = String.format("136%08d", System.nanoTime() % 100000000);
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startBackend();
		user = Store.addUser(phone, "secret1");
		// The row starts with a mobile number; phoneIsBoundWithItsCode empties it and logs in
		// again before it opens the binding screen.
		user.put("mem_mobile", phone);
		User login = ApiClient.loginUser(app, phone, "secret1", null, null);
		// The login result is given the plain password before it is saved as the current user.
		login.setPwd("secret1");
		app.saveUser(login);
	}

	/** Clicks a row of the screen, types into the dialog it opens and confirms. */
	private void edit(EditMyProfile screen, int row, String text) {
		screen.findViewById(row).performClick();
		// inputEdit is the text field of the dialog that the row click just opened.
		screen.inputEdit.setText(text);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the button click posted, so toasts and dismissals
		// are done before the caller asserts.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editedProfileIsSaved() throws Exception {
		EditMyProfile screen = Robolectric.buildActivity(EditMyProfile.class).setup().get();
		edit(screen, R.id.edit_myprofile_item_nick, "王阿姨");
		screen.findViewById(R.id.edit_myprofile_save).performClick();
		// The first save is refused with a toast because the emergency contact is still empty.
		assertEquals("紧急联系人必须填写!", ShadowToast.getTextOfLatestToast());
		// The row linear_jincontact_person stores its text as linkmantel and linear_contact_person
		// stores it as sostel, as the assertions below check.
		edit(screen, R.id.linear_jincontact_person, "王刚");
		edit(screen, R.id.linear_contact_person, "13800000002");
		screen.findViewById(R.id.edit_myprofile_save).performClick();
		// Saving is asynchronous, and the screen finishing marks that the backend answered.
		assertTrue(waitFor(screen::isFinishing));
		assertEquals("王阿姨", user.getString("mem_name"));
		assertEquals("王刚", user.getString("linkmantel"));
		assertEquals("13800000002", user.getString("sostel"));
		// The locally saved user is updated as well as the backend row.
		assertEquals("王阿姨", app.loadUserInfo().getName());
	}

	@Test
	public void passwordChangesOnlyWithTheOldOne() {
		EditMyProfile screen = Robolectric.buildActivity(EditMyProfile.class).setup().get();
		// The wrong old password is tried first on the same screen, so the later success shows
		// that a failed attempt leaves the change open to a retry.
		for (String old : new String[] {"wrong1", "secret1"}) {
			screen.findViewById(R.id.edit_myprofile_item_psw).performClick();
			screen.oldPasswordField.setText(old);
			// oldPasswordField takes the current password, oldPasswordInput takes the new one, and
			// confirmPasswordInput repeats it.
			screen.oldPasswordInput.setText("newpass1");
			screen.confirmPasswordInput.setText("newpass1");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// The wrong password's toast is already present after the looper idles, while the
			// success toast has to be awaited with waitFor.
			if (old.equals("wrong1"))
				assertEquals("原始密码错误", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(Store.checkPassword(user, "newpass1"));
		// The contact row checks the phone format: five digits are refused with the format error
		// toast.
		edit(screen, R.id.linear_contact_person, "12345");
		assertEquals("手机的格式错误!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChangedOnTheOwnProfileIsSaved() throws Exception {
		EditMyProfile screen = Robolectric.buildActivity(EditMyProfile.class,
				new Intent(app, EditMyProfile.class).putExtra("userid", user.getInt("uid"))).setup().get();
		// With a userid, the screen loads that profile behind a progress dialog, so editing starts
		// only once the dialog closes.
		assertTrue(waitFor(() -> !screen.progressDialog.isShowing()));
		screen.findViewById(R.id.edit_myprofile_item_psw).performClick();
		screen.oldPasswordField.setText("secret1");
		screen.oldPasswordInput.setText("newpass1");
		screen.confirmPasswordInput.setText("newpass1");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		edit(screen, R.id.linear_jincontact_person, "王刚");
		edit(screen, R.id.linear_contact_person, "13800000002");
		screen.findViewById(R.id.edit_myprofile_save).performClick();
		assertTrue(waitFor(screen::isFinishing));
		assertTrue(Store.checkPassword(user, "newpass1"));
	}

	@Test
	public void phoneIsBoundWithItsCode() throws Exception {
		// Emptying the mobile and logging in again saves a current user without a phone number
		// before the screen opens.
		user.put("mem_mobile", "");
		app.saveUser(ApiClient.loginUser(app, phone, "secret1", null, null));
		EditMyProfile profile = Robolectric.buildActivity(EditMyProfile.class).setup().get();
		profile.findViewById(R.id.edit_myprofile_item_phone).performClick();
		// started returns the activity that the click launched, here the binding screen.
		BindingAccount binding = started(BindingAccount.class);
		// A second unique number with the prefix 135, so it differs from the user's own 136
		// number.
		String mobile = String.format("135%08d", System.nanoTime() % 100000000);
		((EditText) binding.findViewById(R.id.et_binding_id)).setText(mobile);
		binding.findViewById(R.id.btn_binding_getyzm).performClick();
		assertTrue(waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) binding.findViewById(R.id.et_binding_yzm)).setText("000000x");
		binding.findViewById(R.id.btn_binging_success).performClick();
		assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(binding.isFinishing());
		((EditText) binding.findViewById(R.id.et_binding_yzm)).setText(Store.code(mobile));
		binding.findViewById(R.id.btn_binging_success).performClick();
		assertTrue(waitFor(binding::isFinishing));
		assertEquals(mobile, user.getString("mem_mobile"));
		assertEquals(mobile, app.loadUserInfo().getMobile());
	}

	@Test
	public void croppedAvatarIsUploaded() throws Exception {
		EditMyProfile screen = Robolectric.buildActivity(EditMyProfile.class).setup().get();
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		// Request code 2 with a bitmap under the data extra is the result that the screen uploads
		// as the cropped avatar.
		screen.onActivityResult(2, Activity.RESULT_OK, cropped);
		assertTrue(waitFor(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast())));
		// The uploaded picture's address is stored on the backend row under the backend's upload
		// path and copied into the saved user's face.
		assertTrue(user.getString("mem_headpic").startsWith("http://api.example/upload/"));
		assertEquals(user.getString("mem_headpic"), app.loadUserInfo().getFace());
	}
}
