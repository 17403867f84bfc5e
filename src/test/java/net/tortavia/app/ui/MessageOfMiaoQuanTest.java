/*
 * Tests of MessageOfMiaoQuan, the list of circle notices stored in "quanzi_message". The first
 * test makes real notices through PostDetails: another user likes the post and the author reports
 * it. It then opens each notice, checks which screen starts, and checks that the row's is_look
 * becomes 1. The second test inserts a notice directly and clears everything through tvMore and
 * the confirm dialog. The helpers load the list up to an expected count, pick a notice by ms_type,
 * and click rows shifted past the list's headers.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;
import net.tortavia.app.AppContext;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

/** Job 46: the notices of a user's circles: a like of the user's post, a handled report, and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class MessageOfMiaoQuanTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Builds the screen and blocks until its asynchronously loaded messages reach the expected
	 * count.
	 */
	private MessageOfMiaoQuan notices(int count) {
		MessageOfMiaoQuan notices = Robolectric.buildActivity(MessageOfMiaoQuan.class).setup().get();
		assertTrue(waitFor(() -> notices.messages.size() == count));
		return notices;
	}

	private Doc notice(MessageOfMiaoQuan notices, int type) {
		// Returns the first message with the given ms_type; get() throws when there is none, which
		// fails the test.
		return notices.messages.stream().filter(m -> m.getI("ms_type") == type).findFirst().get();
	}

	@Test
	public void aLikeAndAReportAreNoticedAndOpened() throws Exception {
		int uid = CircleSupport.login(app);
		int artId = CircleSupport.post(uid, 101, "我的帖子");
		// another user likes the post and the user reports it, through the app's own screen
		CircleSupport.loginAs(app, CircleSupport.newUser());
		PostDetails other = Robolectric.buildActivity(PostDetails.class, new Intent(app, PostDetails.class).putExtra("fsArtId", artId)).setup().get();
		assertTrue(waitFor(() -> other.detail != null));
		other.findViewById(R.id.post_tv_like).performClick();
		// Waits until the like has produced a notice row for the author.
		assertTrue(waitFor(() -> Store.find("quanzi_message", "userid", uid) != null));
		CircleSupport.loginAs(app, uid);
		PostDetails mine = Robolectric.buildActivity(PostDetails.class, new Intent(app, PostDetails.class).putExtra("fsArtId", artId)).setup().get();
		assertTrue(waitFor(() -> mine.detail != null));
		mine.findViewById(R.id.post_tv_report).performClick();
		// The report picks the advertisement reason, which must add a second notice for the
		// author.
		mine.reportDialog.findViewById(R.id.report_tv_advertisement).performClick();
		assertTrue(waitFor(() -> Store.findAll("quanzi_message", "userid", uid).size() == 2));

		MessageOfMiaoQuan notices = notices(2);
		ListView list = (ListView) notices.refreshList.getRefreshableView();
		// ms_type 1 is the like notice; opening it must start PostDetails with the article id and
		// mark the notice looked at.
		Doc like = notice(notices, 1);
		click(list, notices.messages.indexOf(like));
		Intent open = nextStartedActivity();
		assertEquals(PostDetails.class.getName(), open.getComponent().getClassName());
		assertEquals(artId, open.getIntExtra("fsArtId", 0));
		assertTrue(waitFor(() -> Store.find("quanzi_message", "message_id", like.getI("message_id")).optInt("is_look") == 1));

		// ms_type 10 is the report notice; it must open MessageOfMiaoQuanDetail titled 处理通知.
		Doc report = notice(notices, 10);
		click(list, notices.messages.indexOf(report));
		MessageOfMiaoQuanDetail detail = started(MessageOfMiaoQuanDetail.class);
		assertEquals("处理通知", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
		assertTrue(waitFor(() -> Store.find("quanzi_message", "message_id", report.getI("message_id")).optInt("is_look") == 1));
	}

	@Test
	public void noticesAreCleared() throws Exception {
		int uid = CircleSupport.login(app);
		int artId = CircleSupport.post(uid, 101, "清空");
		// An unread comment notice (ms_type 0, is_look 0) tied to the post, inserted without going
		// through any screen.
		Store.insert("quanzi_message", "message_id", new JSONObject().put("userid", uid).put("ms_type", 0).put("ms_num", 1)
				.put("content", "评论").put("create_time_stamp", 1).put("is_look", 0).put("art_id", artId).put("fs_type", 0));
		MessageOfMiaoQuan notices = notices(1);
		notices.findViewById(R.id.tvMore).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Clearing must empty both the screen's list and the user's rows in the backend.
		assertTrue(waitFor(() -> notices.messages.isEmpty() && Store.findAll("quanzi_message", "userid", uid).isEmpty()));
	}

	private static void click(ListView list, int index) {
		// Header views take the first adapter positions, so index 0 of messages sits at
		// getHeaderViewsCount(). A real row view is built and passed so the click handler receives
		// one.
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}
}
