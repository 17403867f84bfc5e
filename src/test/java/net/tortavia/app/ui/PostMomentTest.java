/*
 * Covers publishing moments. PostMoment and Talk hand their text to an upload that
 * MomentSupport.runUpload runs afterwards, and the stored article is then polled for in Store. The
 * first test posts into the user's own circle and through Talk, then checks that MyProfile lists
 * both. The second test reposts another user's moment from TweetDetailsNew into the sharer's
 * circle. The third test checks the refusals: a user with no circle is sent to SearchCircle, and
 * an empty talk starts no service.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 37: a moment posted into a circle, and a talk, uploaded by AppService. */
@RunWith(RobolectricTestRunner.class)
public class PostMomentTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void momentPostedInACircleIsStoredAndListedForItsAuthor() throws Exception {
		// loginNew creates a user, logs them in and returns their id, and ownCircle gives that
		// user a circle that PostMoment can share into.
		int uid = AppTestSupport.loginNew(app, "poster");
		JSONObject circle = MomentSupport.ownCircle(uid, "晨跑队");
		Intent intent = new Intent(app, PostMoment.class).putExtra("isShare", false)
				.putExtra("fsid", circle.getInt("fs_id")).putExtra("fsname", "晨跑队");
		PostMoment post = Robolectric.buildActivity(PostMoment.class, intent).setup().get();
		// shareLabel is filled with the circle name passed in the extras, and the test waits for
		// it before typing.
		assertTrue(waitFor(() -> "晨跑队".equals(post.shareLabel.getText().toString())));
		((EditText) post.findViewById(R.id.post_edit_content)).setText("今天跑了五公里");
		post.findViewById(R.id.miao_post).performClick();
		// The screen finishes as soon as post is pressed, before any upload has run, which is why
		// runUpload is called separately.
		assertTrue(post.isFinishing());
		MomentSupport.runUpload(app);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification is expected from the upload at this point.
		assertEquals(1, Shadows.shadowOf(notifications).size());
		assertTrue(waitFor(() -> Store.find("quanzi_article", "content", "今天跑了五公里") != null));
		assertEquals(circle.getInt("fs_id"), Store.find("quanzi_article", "content", "今天跑了五公里").getInt("fs_id"));

		Talk talk = Robolectric.buildActivity(Talk.class).setup().get();
		((EditText) talk.findViewById(R.id.talk_et_moment)).setText("随便说说");
		talk.findViewById(R.id.talk_tv_post).performClick();
		MomentSupport.runUpload(app);
		assertTrue(waitFor(() -> Store.find("quanzi_article", "content", "随便说说") != null));

		MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
		// Two moments are expected, newest first: the talk at index 0 and the circle moment at
		// index 1, which carries its circle's fs_name.
		assertTrue(waitFor(() -> profile.adapter.getCount() == 2));
		assertEquals("随便说说", profile.adapter.getItem(0).getString("content"));
		assertEquals("晨跑队", profile.adapter.getItem(1).getString("fs_name"));
	}

	@Test
	public void sharedMomentIsRepostedIntoTheSharersCircle() throws Exception {
		JSONObject author = AppTestSupport.newUser("author");
		JSONObject original = MomentSupport.post(author.optInt("uid"), 2, "值得一看");
		int uid = AppTestSupport.loginNew(app, "sharer");
		JSONObject circle = MomentSupport.ownCircle(uid, "转发圈");
		// The "tweet" extra is a JSON string holding only art_id, so the screen loads the rest,
		// and the test waits until content has arrived.
		Intent intent = new Intent(app, TweetDetailsNew.class).putExtra("tweet", "{\"art_id\":" + original.getInt("fs_art_id") + "}");
		TweetDetailsNew details = Robolectric.buildActivity(TweetDetailsNew.class, intent).setup().get();
		assertTrue(waitFor(() -> details.tweet.has("content")));
		details.findViewById(R.id.tweet_details_item_share).performClick();
		// The first item of the share dialog opens PostMoment, prefilled with the original text.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		PostMoment post = started(PostMoment.class);
		assertTrue(waitFor(() -> "值得一看".equals(post.contentInput.getText().toString())));
		post.findViewById(R.id.miao_post).performClick();
		MomentSupport.runUpload(app);
		int originalId = original.getInt("fs_art_id");
		// The repost is found through share_art_id pointing to the original, and it must land in
		// the sharer's own circle.
		assertTrue(waitFor(() -> Store.find("quanzi_article", "share_art_id", originalId) != null));
		assertEquals(circle.getInt("fs_id"), Store.find("quanzi_article", "share_art_id", originalId).getInt("fs_id"));
	}

	@Test
	public void emptyMomentsAndUsersWithoutCirclesCannotPost() throws Exception {
		AppTestSupport.loginNew(app, "poster");
		// A user in no circle cannot post: PostMoment finishes itself, shows a toast and starts
		// SearchCircle.
		PostMoment post = Robolectric.buildActivity(PostMoment.class).setup().get();
		assertTrue(waitFor(post::isFinishing));
		assertEquals("加入圈子才能分享哦！找些圈子加入吧！", ShadowToast.getTextOfLatestToast());
		Intent next = nextStartedActivity();
		assertNotNull(next);
		assertEquals(SearchCircle.class.getName(), next.getComponent().getClassName());

		Talk talk = Robolectric.buildActivity(Talk.class).setup().get();
		// An empty talk is stopped with a toast, and no upload service is started.
		talk.findViewById(R.id.talk_tv_post).performClick();
		assertEquals("写点什么吧...", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Shadows.shadowOf(app).getNextStartedService());
	}
}
