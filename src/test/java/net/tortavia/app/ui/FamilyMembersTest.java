/*
 * Adds family members by phone number on AddFamilyMember, renames them on
 * ModifyMyFamilyInfoActivity and removes them, checking the backend's family_members rows after
 * each step. add fills the phone and relation fields and submits, then returns the page so callers
 * can wait for it to finish or see that it stays open. remark opens the remark dialog, types into
 * the dialog's first child and confirms. Each test logs in a new user through FamilySupport.login,
 * and the members join that user's family.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;

import yx.nianjia.com.cnn.R;

/** Job 8: family members added by phone number, renamed and removed. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private AddFamilyMember add(Intent intent, String mobile, String relation) {
		AddFamilyMember page = Robolectric.buildActivity(AddFamilyMember.class, intent).setup().get();
		((EditText) page.findViewById(R.id.et_mobile)).setText(mobile);
		((EditText) page.findViewById(R.id.et_relation)).setText(relation);
		page.findViewById(R.id.btn_submit).performClick();
		return page;
	}

	/** Types the remark into the remark dialog of the edit screen. */
	private static void remark(ModifyMyFamilyInfoActivity info, String text) {
		info.findViewById(R.id.ll_relation).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) ((ViewGroup) org.robolectric.Shadows.shadowOf(dialog).getView()).getChildAt(0)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The edit screen shows the remark only after the dialog's confirm has run, so the test
		// waits for it.
		assertTrue(waitFor(() -> text.equals(info.relationView.getText().toString())));
	}

	@Test
	public void memberIsAddedRenamedAndRemoved() throws Exception {
		String uid = FamilySupport.login(app);
		ActivityController<MyFamilyActivity> controller = Robolectric.buildActivity(MyFamilyActivity.class).setup();
		MyFamilyActivity list = controller.get();
		assertTrue(waitFor(() -> list.adapter != null));
		list.findViewById(R.id.iv_domore).performClick();
		// The add-member intent that the list started is reused as it is, so the page gets
		// whatever extras the list put in it.
		Intent intent = nextStartedActivity();
		assertEquals(AddFamilyMember.class.getName(), intent.getComponent().getClassName());

		String mobile = FamilySupport.newMobile();
		AddFamilyMember page = add(intent, mobile, "爸爸");
		assertTrue(waitFor(page::isFinishing));
		// The member's user is found under the phone number as its name, and its uid identifies
		// the member from here on.
		String memberId = Store.userByName(mobile).getString("uid");
		// Pausing and resuming the list makes it load the members again, now including the new
		// one.
		controller.pause().resume();
		assertTrue(waitFor(() -> list.members.size() == 1));
		assertEquals("爸爸", list.members.get(0).get("key_relation"));

		// A null view is enough for this list's item click, and position 0 is the only member.
		list.listView.performItemClick(null, 0, 0);
		Intent edit = nextStartedActivity();
		// The edit screen is started with the member's uid as an int extra.
		assertEquals(Integer.parseInt(memberId), edit.getIntExtra("userid", 0));
		ModifyMyFamilyInfoActivity info = Robolectric.buildActivity(ModifyMyFamilyInfoActivity.class, edit).setup().get();
		assertTrue(waitFor(() -> "爸爸".equals(info.relationView.getText().toString())));
		remark(info, "父亲");
		// The name shown is the member's own mem_name, separate from the remark.
		assertEquals(Store.user(memberId).getString("mem_name"), info.nameView.getText().toString());
		info.findViewById(R.id.tv_save_family).performClick();
		assertTrue(waitFor(info::isFinishing));
		// guanxi is the column that holds the remark.
		assertEquals("父亲", Store.find("family_members", "mem_userid", memberId).getString("guanxi"));

		// A second edit screen built from the same intent has to show the saved remark, so the
		// value comes back from the backend.
		ModifyMyFamilyInfoActivity again = Robolectric.buildActivity(ModifyMyFamilyInfoActivity.class, edit).setup().get();
		assertTrue(waitFor(() -> "父亲".equals(again.relationView.getText().toString())));
		// Deleting asks for confirmation, and only the positive button removes the row.
		again.findViewById(R.id.btn_del_family).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(again::isFinishing));
		assertNull(Store.find("family_members", "mem_userid", memberId));
	}

	@Test
	public void badNumbersEmptyRemarksAndRefusalsChangeNothing() throws Exception {
		String uid = FamilySupport.login(app);
		// Here the family id is passed directly as fsid instead of coming from the list.
		Intent intent = new Intent(app, AddFamilyMember.class).putExtra("fsid", Store.family(uid).getInt("fs_id"));
		// Five digits fail the phone format check.
		add(intent, "12345", "妈妈");
		assertEquals("手机的格式错误!", ShadowToast.getTextOfLatestToast());
		// A relation made of only a space is refused like an empty one.
		add(intent, FamilySupport.newMobile(), " ");
		assertEquals("请输入家人的称呼", ShadowToast.getTextOfLatestToast());
		String mobile = FamilySupport.newMobile();
		assertTrue(waitFor(add(intent, mobile, "妈妈")::isFinishing));
		// Adding the same number a second time is refused with a toast and keeps the page open.
		AddFamilyMember twice = add(intent, mobile, "妈妈");
		assertTrue(waitFor(() -> "TA已经是您的家人".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(twice.isFinishing());

		String memberId = Store.userByName(mobile).getString("uid");
		ModifyMyFamilyInfoActivity info = Robolectric.buildActivity(ModifyMyFamilyInfoActivity.class,
				new Intent().putExtra("userid", Integer.parseInt(memberId))).setup().get();
		assertTrue(waitFor(() -> "妈妈".equals(info.relationView.getText().toString())));
		// The remark field can be emptied, but saving is then refused and the stored remark stays
		// 妈妈.
		remark(info, "");
		info.findViewById(R.id.tv_save_family).performClick();
		assertEquals("备注不允许为空!", ShadowToast.getTextOfLatestToast());
		JSONObject row = Store.find("family_members", "mem_userid", memberId);
		assertEquals("妈妈", row.getString("guanxi"));
	}
}
