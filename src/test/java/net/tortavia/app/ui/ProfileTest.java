/*
 * Tests following another user from their MyProfile page and undoing it from the user's own list
 * of follows. open builds MyProfile for a given userid and waits for profileJson. text reads a
 * counter from the profile's header view, where the counts live. The first test follows, checks
 * both counters and the MyFans list, then unfollows from MyAttens. The second test makes the
 * server refuse the follow and checks that the button can be pressed again, and that the fans row
 * of a user with no fans shows a toast instead of a list.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 40: another user's profile followed, then seen among my follows and their fans, and unfollowed. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * The profile shown is chosen by the "userid" extra, and it is returned only after profileJson
	 * has loaded.
	 */
	private MyProfile open(int userid) {
		MyProfile profile = Robolectric.buildActivity(MyProfile.class, new Intent(app, MyProfile.class).putExtra("userid", userid))
				.setup().get();
		assertTrue(waitFor(() -> profile.profileJson != null));
		return profile;
	}

	/**
	 * The counters sit in headerView rather than in the activity's own layout, so lookups go
	 * through the header.
	 */
	private static String text(MyProfile profile, int id) {
		return ((TextView) profile.headerView.findViewById(id)).getText().toString();
	}

	@Test
	public void followedUserShowsInMyFollowsAndTheirFansUntilUnfollowed() throws Exception {
		JSONObject other = AppTestSupport.newUser("other");
		MomentSupport.post(other.optInt("uid"), 2, "我的第一条");
		int uid = AppTestSupport.loginNew(app, "fan");
		MyProfile profile = open(other.optInt("uid"));
		assertTrue(waitFor(() -> profile.adapter.getCount() == 1));
		// On another user's profile, editButton acts as the follow button, and its label changes
		// once the follow is recorded.
		assertEquals("关注", profile.editButton.getText().toString());
		profile.editButton.performClick();
		assertTrue(waitFor(() -> "1".equals(text(profile, R.id.myprofile_fans_count))));
		assertEquals("已关注", profile.editButton.getText().toString());

		// The followed user's fans list must hold exactly the follower, matched by mem_userid.
		MyFans fans = Robolectric.buildActivity(MyFans.class, new Intent(app, MyFans.class).putExtra("userid", other.optInt("uid")))
				.setup().get();
		assertTrue(waitFor(() -> fans.userAdapter.getCount() == 1));
		assertEquals(uid, fans.userAdapter.getItem(0).optInt("mem_userid"));

		MyProfile mine = open(uid);
		// Going by the code, the counter with id myprofile_followers_count reads 1 on the
		// follower's own page, and its row opens MyAttens.
		assertTrue(waitFor(() -> "1".equals(text(mine, R.id.myprofile_followers_count))));
		mine.headerView.findViewById(R.id.myprofile_item_followers_count).performClick();
		MyAttens follows = started(MyAttens.class);
		assertTrue(waitFor(() -> follows.adapter.getCount() == 1));
		// The row is rendered with no parent so that its invite button can be pressed, and here
		// that button undoes the follow.
		View row = follows.adapter.getView(0, null, null);
		row.findViewById(R.id.invite_listitem_txt_invite).performClick();
		assertTrue(waitFor(() -> follows.adapter.getCount() == 0));
		assertTrue(Store.findAll("follows", "userid", uid).isEmpty());
	}

	@Test
	public void followRefusedByTheServerCanBeRetriedAndNoFansIsSaid() throws Exception {
		JSONObject other = AppTestSupport.newUser("other");
		int uid = AppTestSupport.loginNew(app, "fan");
		MyProfile profile = open(other.optInt("uid"));
		// The follow row is inserted after the profile has loaded as not followed, so pressing
		// follow meets an existing row and the server is expected to refuse it.
		Store.insert("follows", "id", Jsp.obj("userid", uid, "fu_id", other.optInt("uid")));
		profile.editButton.performClick();
		assertTrue(waitFor(() -> "关注失败".equals(profile.editButton.getText().toString())));
		// After the refusal the button must stay clickable, so the user can try again.
		assertTrue(profile.editButton.isClickable());

		MyProfile mine = open(uid);
		// The user has no fans, so the fans row shows a toast instead of opening a list.
		mine.headerView.findViewById(R.id.myprofile_item_fans_count).performClick();
		assertEquals("还没有人关注你", ShadowToast.getTextOfLatestToast());
	}
}
