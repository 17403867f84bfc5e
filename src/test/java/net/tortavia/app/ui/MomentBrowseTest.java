/*
 * Tests of moments in circles. Posts in circle 2 open in TweetDetailsNew and circle 0 posts in
 * SmallTaklDetails. The first test follows one post from a love and a comment on its details
 * screen to RelatedToMe's counts. It adds a second comment from the list's dialog, then checks the
 * followed tab and the author's notices tab. The other tests comment on a small-talk post and
 * check that a repeat love is refused, that an empty comment is not sent, and that deleting a post
 * removes it and its loves.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 38: moments browsed, loved and commented on, and the lists and notices they show in. */
@RunWith(RobolectricTestRunner.class)
public class MomentBrowseTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * The "tweet" extra is a JSON string holding only the article id and the author's id, built
	 * from the post row's fs_art_id and userid.
	 */
	private TweetDetailsNew open(JSONObject post) {
		String tweet = "{\"art_id\":" + post.optInt("fs_art_id") + ",\"mem_userid\":" + post.optInt("userid") + "}";
		Intent intent = new Intent(app, TweetDetailsNew.class).putExtra("tweet", tweet);
		return Robolectric.buildActivity(TweetDetailsNew.class, intent).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Reads through the window's decor view, so any view in the screen's window can be found by
	 * id.
	 */
	private static String text(android.app.Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	@Test
	public void commentAndLoveShowOnThePostInTheListsAndInTheAuthorsNotices() throws Exception {
		JSONObject author = AppTestSupport.newUser("author");
		JSONObject post = MomentSupport.post(author.optInt("uid"), 2, "体检报告出来了");
		int uid = AppTestSupport.loginNew(app, "reader");
		// The reader follows the author; the followed tab (radio_tab1) below must then list this
		// post.
		Store.insert("follows", "id", Jsp.obj("userid", uid, "fu_id", author.optInt("uid")));

		TweetDetailsNew details = open(post);
		assertTrue(waitFor(() -> "体检报告出来了".equals(text(details, R.id.tweet_details_txt_content))));
		details.findViewById(R.id.tweet_details_item_love).performClick();
		// After the love click the love count must read 1.
		assertTrue(waitFor(() -> "1".equals(text(details, R.id.tweet_details_item_txt_love))));
		details.findViewById(R.id.tweet_details_item_comment).performClick();
		details.commentInput.setText("恭喜，指标都正常");
		// The comment opens the input, then send; the container must then hold one comment with
		// this text and the comment count read 1.
		details.sendButton.performClick();
		ViewGroup comments = details.findViewById(R.id.tweet_details_comment_container);
		assertTrue(waitFor(() -> comments.getChildCount() == 1));
		assertEquals("恭喜，指标都正常", text(comments.getChildAt(0), R.id.comment_list_txt_content));
		assertEquals("1", text(details, R.id.tweet_details_item_txt_comment));

		// RelatedToMe must list this one post with one comment and one love.
		RelatedToMe related = Robolectric.buildActivity(RelatedToMe.class).setup().get();
		assertTrue(waitFor(() -> related.adapter.getCount() == 1));
		assertEquals(1, related.adapter.getItem(0).getInt("comment_num"));
		assertEquals(1, related.adapter.getItem(0).getInt("love_num"));
		// Commenting from the list row opens a dialog; sending from it must raise the item's
		// comment_num to 2.
		related.adapter.getView(0, null, null).findViewById(R.id.tweet_list_item_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_edit_input)).setText("再看一遍");
		dialog.findViewById(R.id.comment_btn_send).performClick();
		assertTrue(waitFor(() -> related.adapter.getItem(0).optInt("comment_num") == 2));

		MomentHost host = Robolectric.buildActivity(MomentHost.class).setup().get();
		AttenTweet followed = AppTestSupport.tab(host, "radio_tab1");
		assertTrue(waitFor(() -> followed.adapter.getCount() == 1));
		assertEquals("体检报告出来了", followed.adapter.getItem(0).getString("content"));

		// Logs in as the author, whose notices tab (radio_tab3) must show two entries.
		AppTestSupport.login(app, author);
		MomentHost authorHost = Robolectric.buildActivity(MomentHost.class).setup().get();
		ShortMessageNew notices = AppTestSupport.tab(authorHost, "radio_tab3");
		assertTrue(waitFor(() -> notices.adapter.getCount() == 2));
	}

	@Test
	public void smallTalkPostIsCommentedFromItsDetails() throws Exception {
		int uid = AppTestSupport.loginNew(app, "talker");
		MomentSupport.post(uid, 0, "今天天气不错");
		SmallTalk talk = Robolectric.buildActivity(SmallTalk.class).setup().get();
		assertTrue(waitFor(() -> talk.adapter.getCount() == 1));
		// Unlike open, the details screen is given the whole list item as its tweet extra.
		Intent intent = new Intent(app, SmallTaklDetails.class).putExtra("tweet", talk.adapter.getItem(0).toString());
		SmallTaklDetails details = Robolectric.buildActivity(SmallTaklDetails.class, intent).setup().get();
		details.findViewById(R.id.tweet_details_item_comment).performClick();
		details.commentInput.setText("是啊");
		details.sendButton.performClick();
		ViewGroup comments = details.findViewById(R.id.tweet_details_comment_container);
		assertTrue(waitFor(() -> comments.getChildCount() == 1));
		assertEquals("是啊", text(comments.getChildAt(0), R.id.comment_list_txt_content));
	}

	@Test
	public void secondLoveEmptyCommentAndDeletingAreHandled() throws Exception {
		int uid = AppTestSupport.loginNew(app, "author");
		JSONObject post = MomentSupport.post(uid, 2, "我的分享");
		// A love by this same user already exists, so the love click must be refused with 您已经赞过了.
		Store.insert("quanzi_love", "id", Jsp.obj("fs_art_id", post.optInt("fs_art_id"), "userid", uid));
		TweetDetailsNew details = open(post);
		assertTrue(waitFor(() -> "我的分享".equals(text(details, R.id.tweet_details_txt_content))));
		details.findViewById(R.id.tweet_details_item_love).performClick();
		assertTrue(waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast())));

		details.findViewById(R.id.tweet_details_item_comment).performClick();
		// The label is read before sending an empty comment and must be unchanged after the click.
		String label = details.sendButton.getText().toString();
		details.sendButton.performClick();
		assertEquals(label, details.sendButton.getText().toString());

		details.findViewById(R.id.tweet_details_img_del).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the delete must finish the screen and remove both the article and this user's
		// love of it.
		assertTrue(waitFor(details::isFinishing));
		assertNull(Store.find("quanzi_article", "fs_art_id", post.optInt("fs_art_id")));
		assertFalse(Store.findAll("quanzi_love", "userid", uid).stream().anyMatch(l -> l.optInt("fs_art_id") == post.optInt("fs_art_id")));
	}
}
