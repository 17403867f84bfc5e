/*
 * Writes circles, posts, comments, favourites and members straight into the backend Store through
 * CircleSupport and Store.insert, then builds the personal-space activities. Those activities load
 * asynchronously, so each check polls with waitFor until an adapter appears. The first test checks
 * the counts on PersonalHomepage and follows its collection, reply and circle rows into the
 * MyCollection, MyReply and IntrantSter lists. The second test checks the first page of MyPost and
 * the activity ordering in CelebrityList. Rows must be in Store before each activity is built,
 * because the screens load their data on creation.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.listIn;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import net.tortavia.app.AppContext;

import yx.nianjia.com.cnn.R;

/** Job 45: a user's page with posts, replies and favourites, the user's own posts by kind, and a circle's most active members. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSpaceTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void thePageCountsAndOpensRepliesAndFavourites() throws Exception {
		// CircleSupport.login returns the id of the user it logged in, and the rows below are
		// keyed by that id.
		int uid = CircleSupport.login(app);
		int fsId = CircleSupport.circle("主页圈", uid, 0);
		CircleSupport.post(uid, fsId, "我的第一帖");
		// This post is written by another user, so the topic count stays at one while the reply
		// and favourite rows below still point to a post the page owner did not write.
		int other = CircleSupport.post(CircleSupport.newUser(), 101, "别人的帖子");
		Store.insert("quanzi_comment", "id", new JSONObject().put("fs_art_id", other).put("userid", uid).put("content", "顶"));
		Store.insert("quanzi_favorite", "id", new JSONObject().put("fs_art_id", other).put("userid", uid));

		PersonalHomepage page = Robolectric.buildActivity(PersonalHomepage.class).setup().get();
		// topicAdapter is set only after the page's load completes, so the counters are read only
		// after it exists.
		assertTrue(waitFor(() -> page.topicAdapter != null));
		assertEquals("他的话题（1）", ((TextView) page.findViewById(R.id.personal_tv_topic)).getText().toString());
		assertEquals("1", ((TextView) page.findViewById(R.id.personal_tv_reply)).getText().toString());

		page.findViewById(R.id.personal_ll_collection).performClick();
		MyCollection kept = started(MyCollection.class);
		assertTrue(waitFor(() -> kept.adapter != null));
		// getItemId is expected to give the article id, so the first kept row must be the other
		// user's post favourited above.
		assertEquals(other, kept.adapter.getItemId(0));
		page.findViewById(R.id.personal_ll_reply).performClick();
		MyReply replies = started(MyReply.class);
		assertTrue(waitFor(() -> replies.adapter != null));
		assertEquals(other, replies.adapter.getItemId(0));
		page.findViewById(R.id.personal_ll_ster).performClick();
		IntrantSter circles = started(IntrantSter.class);
		// Exactly one circle is expected, the one created at the start of this test.
		assertTrue(waitFor(() -> circles.adapter != null && circles.adapter.getCount() == 1));
	}

	@Test
	public void myPostsAreListedAndTheBusiestMembersFirst() throws Exception {
		int uid = CircleSupport.login(app);
		int fsId = CircleSupport.circle("达人圈", uid, 0);
		int quiet = CircleSupport.newUser();
		// This member is added with role 0 and never posts, so the circle has two members: uid
		// with two posts and the quiet user with none.
		Store.insert("quanzi_member", "id", new JSONObject().put("fs_id", fsId).put("userid", quiet).put("role", 0));
		CircleSupport.post(uid, fsId, "一");
		CircleSupport.post(uid, fsId, "二");

		MyPost mine = Robolectric.buildActivity(MyPost.class).setup().get();
		// The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" pattern,
		// so this picks the pager's first page.
		Fragment posts = mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.quan_viewpager + ":0");
		assertTrue(waitFor(() -> listIn(posts.getView()) != null && listIn(posts.getView()).getCount() == 2));

		Intent famous = new Intent(app, CelebrityList.class).putExtra("fsID", fsId);
		CelebrityList list = Robolectric.buildActivity(CelebrityList.class, famous).setup().get();
		assertTrue(waitFor(() -> list.adapter != null && list.adapter.getCount() == 2));
		// Traced: uid has 2 posts and the quiet member has 0, so uid must come first in the list
		// of the busiest members.
		assertEquals(uid, list.adapter.getItem(0).getInt("mem_userid"));
	}
}
