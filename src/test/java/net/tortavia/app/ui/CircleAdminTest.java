/*
 * Tests the circle settings screen (EditFriendSter), the member list and the invitation screen,
 * with circles held in the in-memory Store. Each field is edited through its own dialog, so the
 * edit helper opens the dialog, types, confirms, and then drains the main looper. Saving writes
 * into the Store's circle object, and that object is the same one the test holds, so the test
 * reads the result from it directly. Only the owner may edit: for another user the save button is
 * hidden and no dialog opens.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 36: the owner of a service circle renames it, sees its members and invites a friend. */
@RunWith(RobolectricTestRunner.class)
public class CircleAdminTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/** Opens the field's dialog, types the text and confirms it. */
	private static void edit(EditFriendSter edit, int field, String text) {
		edit.findViewById(field).performClick();
		edit.editText.setText(text);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the confirm handler posted, so the field is updated before the next step.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private EditFriendSter open(JSONObject circle) {
		// The screen receives the circle as a JSON string extra.
		Intent intent = new Intent(app, EditFriendSter.class).putExtra("friendster", circle.toString());
		return Robolectric.buildActivity(EditFriendSter.class, intent).setup().get();
	}

	@Test
	public void ownerRenamesTheCircleListsItsMembersAndInvitesAFriend() throws Exception {
		JSONObject friend = AppTestSupport.newUser("friend");
		int uid = AppTestSupport.loginNew(app, "owner");
		JSONObject circle = MomentSupport.ownCircle(uid, "跑步");
		EditFriendSter edit = open(circle);
		edit(edit, R.id.edit_ster_item_name, "晨跑队");
		edit(edit, R.id.edit_ster_item_content, "每天六点");
		edit.findViewById(R.id.edit_ster_save).performClick();
		assertTrue(waitFor(edit::isFinishing));
		// The Store hands back the same JSONObject that was seeded, so the saved name shows up on
		// it.
		assertEquals("晨跑队", circle.getString("fs_name"));
		assertEquals("每天六点", circle.getString("fs_note"));

		edit = open(circle);
		// Sex code 1 should be shown as the label asserted below.
		Store.user(uid).put("mem_sex", 1);
		edit.findViewById(R.id.edit_ster_item_num).performClick();
		FriendSterMember members = started(FriendSterMember.class);
		// The only member is the owner who created the circle.
		assertTrue(waitFor(() -> members.adapter.getCount() == 1));
		assertEquals(uid, members.adapter.getItem(0).optInt("mem_userid"));
		assertEquals("男", ((TextView) members.adapter.getView(0, null, null).findViewById(R.id.search_user_sex)).getText().toString());

		Intent intent = new Intent(app, InviteFriend.class).putExtra("friendsterId", circle.getInt("fs_id"));
		InviteFriend invite = Robolectric.buildActivity(InviteFriend.class, intent).setup().get();
		// The friend is found by username.
		invite.searchInput.setText(friend.getString("mem_username"));
		invite.searchButton.performClick();
		assertTrue(waitFor(() -> invite.adapter.getCount() == 1));
		View row = invite.adapter.getView(0, null, null);
		row.findViewById(R.id.invite_listitem_txt_invite).performClick();
		// The invitation leaves a message for the friend, and its extras name the circle's fs_id.
		assertTrue(waitFor(() -> Store.find("xiaoxi", "userid", friend.optInt("uid")) != null));
		assertEquals(circle.getString("fs_id"), Store.find("xiaoxi", "userid", friend.optInt("uid"))
				.getJSONObject("extras").getString("extension2"));
	}

	@Test
	public void theInvitationListsTheUsersFriendsOnOpening() throws Exception {
		JSONObject friend = AppTestSupport.newUser("friend");
		int uid = AppTestSupport.loginNew(app, "owner");
		// A follow row makes the friend appear before any search is run.
		Store.insert("follows", "id", Jsp.obj("userid", uid, "fu_id", friend.optInt("uid")));
		InviteFriend invite = Robolectric.buildActivity(InviteFriend.class).setup().get();
		assertTrue(waitFor(() -> invite.adapter.getCount() == 1));
		assertEquals(friend.optInt("uid"), invite.adapter.getItemId(0));
	}

	@Test
	public void badNamesAndOthersCirclesAreNotChanged() throws Exception {
		int owner = AppTestSupport.loginNew(app, "owner");
		JSONObject circle = MomentSupport.ownCircle(owner, "跑步");
		EditFriendSter edit = open(circle);
		// A space and "!" fail the name check, so a toast is shown and the name is kept.
		edit(edit, R.id.edit_ster_item_name, "跑 步!");
		assertEquals("圈子名称只支持中英文、数字、符号", ShadowToast.getTextOfLatestToast());
		assertEquals("跑步", edit.name);

		AppTestSupport.loginNew(app, "other");
		edit = open(circle);
		// Another user opens the same circle and gets no save button.
		assertEquals(View.GONE, edit.findViewById(R.id.edit_ster_save).getVisibility());
		edit.findViewById(R.id.edit_ster_item_name).performClick();
		// No dialog opens for a non-owner, so the dialog's field is never created.
		assertNull(edit.editText);
	}
}
