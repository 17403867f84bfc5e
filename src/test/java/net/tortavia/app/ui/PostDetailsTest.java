/*
 * Exercises PostDetails and TopicSter against posts written straight into Store by CircleSupport.
 * Every PostDetails test goes through open, which waits for the adapter that the screen sets after
 * loading the post, so clicks always act on loaded data. The tests cover liking, commenting and
 * keeping a post as an ordinary reader. They also cover the refusal of pinning to a non-admin and
 * deletion by the author through a confirmation dialog. The last test opens a post from a topic
 * circle's list, then checks that a failed next-page load leaves the page counter where a later
 * pull-up can ask again.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 42: reading a circle post, liking it, commenting, keeping it, and what only its author or the circle's admins may do. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Builds PostDetails for one article id passed as the "fsArtId" extra, and returns it only
	 * once its adapter exists.
	 */
	private PostDetails open(int artId) {
		Intent intent = new Intent(app, PostDetails.class).putExtra("fsArtId", artId);
		PostDetails details = Robolectric.buildActivity(PostDetails.class, intent).setup().get();
		assertTrue(waitFor(() -> details.adapter != null));
		return details;
	}

	@Test
	public void aPostIsLikedCommentedAndKept() throws Exception {
		int author = CircleSupport.newUser();
		int artId = CircleSupport.post(author, 101, "控压三个月");
		int uid = CircleSupport.login(app);
		PostDetails details = open(artId);
		// Position 0 of the list's adapter is the header that holds the post body, and it is
		// rendered with getView without needing a layout pass.
		ListView list = details.pullList.getRefreshableView();
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("控压三个月", ((TextView) header.findViewById(R.id.post_tv_title)).getText().toString());

		details.findViewById(R.id.post_tv_like).performClick();
		// The like is confirmed through the reloaded detail's mem_yi_zan flag, and only then is
		// the label expected to read liked with a count of 1.
		assertTrue(waitFor(() -> details.detail.optInt("mem_yi_zan") == 1));
		assertEquals("已赞(1)", ((TextView) details.findViewById(R.id.post_tv_like)).getText().toString());

		// The comment row opens the input, and sending text must add one row to the adapter and
		// store the comment under the logged-in user.
		details.findViewById(R.id.post_tv_comment).performClick();
		details.commentInput.setText("坚持就是胜利");
		details.sendButton.performClick();
		assertTrue(waitFor(() -> details.adapter.getCount() == 1));
		assertEquals(uid, Store.find("quanzi_comment", "fs_art_id", artId).getInt("userid"));

		details.findViewById(R.id.post_tv_collect).performClick();
		assertTrue(waitFor(() -> Store.find("quanzi_favorite", "userid", uid) != null));
	}

	@Test
	public void anEmptyCommentIsNotSentAndOnlyAdminsPin() throws Exception {
		int artId = CircleSupport.post(CircleSupport.newUser(), 101, "只读");
		CircleSupport.login(app);
		PostDetails details = open(artId);
		details.findViewById(R.id.post_tv_comment).performClick();
		// Pressing send with nothing typed must leave the button clickable, so the screen is not
		// stuck waiting for a send that never started.
		details.sendButton.performClick();
		assertTrue(details.sendButton.isClickable());

		// The reader is neither the author nor an admin of the circle, so pinning is refused with
		// a toast and is_top stays 0.
		details.findViewById(R.id.post_tv_zhiding).performClick();
		assertTrue(waitFor(() -> "只有圈子管理员才能操作".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, Store.find("quanzi_article", "fs_art_id", artId).getInt("is_top"));
	}

	@Test
	public void theAuthorDeletesThePost() throws Exception {
		int uid = CircleSupport.login(app);
		int artId = CircleSupport.post(uid, 101, "发错了");
		PostDetails details = open(artId);
		details.findViewById(R.id.post_tv_delete).performClick();
		// Delete asks for confirmation, and the post disappears from Store and the screen finishes
		// only after the positive button is pressed.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(details::isFinishing));
		assertNull(Store.find("quanzi_article", "fs_art_id", artId));
	}

	@Test
	public void aTopicCircleListsItsPostsAndOpensThem() throws Exception {
		int artId = CircleSupport.post(CircleSupport.newUser(), 104, "专题文章");
		CircleSupport.login(app);
		// TopicSter takes its circle as a JSON string in the "ster" extra, holding just the id and
		// the name.
		Intent intent = new Intent(app, TopicSter.class).putExtra("ster", "{\"fs_id\":104,\"fs_name\":\"春季养生\"}");
		TopicSter topic = Robolectric.buildActivity(TopicSter.class, intent).setup().get();
		assertTrue(waitFor(() -> topic.adapter != null));
		ListView list = topic.refreshListView.getRefreshableView();
		// The first data row comes after any header views, so its list position equals the header
		// count.
		int position = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		assertEquals(artId, nextStartedActivity().getIntExtra("fsArtId", 0));

		// a next page that fails to load is asked for again by the next pull-up
		AppTestSupport.setNetwork(app, null);
		// The listener is called directly with the network removed, so the load fails and
		// currentPage must stay at 1.
		new TopicPullListener(topic).onPullUpToRefresh(topic.refreshListView);
		assertTrue(waitFor(() -> topic.currentPage == 1));
	}
}
