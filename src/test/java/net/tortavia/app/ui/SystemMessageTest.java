/*
 * Seeds two unread messages for a newly logged-in user in the backend Store: a plain note of type
 * 1 and a circle invitation of type 100. The tests then drive the SystemMessage and SystemMessage2
 * screens against those rows. Each test builds its activity and waits with waitFor until the
 * asynchronous load has filled the list. It then acts through the adapter or the list's listeners
 * and checks the Store rows the screen changed. setUp runs before every test, so each test works
 * on its own user and two fresh rows.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.listIn;
import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.velsaro.app.bean.Message2;

import yx.nianjia.com.cnn.R;

/** Job 47: the user's system messages: listed, opened (read), an invitation accepted, one deleted; the tabbed list. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	private int uid;
	private JSONObject note;
	private JSONObject invitation;

	@Before
	public void setUp() throws Exception {
		// The returned uid owns both seeded messages, which is how the screens come to list
		// exactly these two.
		uid = AppTestSupport.loginNew(app, "messages");
		// The note starts unread (is_look 0); the first test later waits for this field to become
		// 1.
		note = Store.insert("xiaoxi", "id", Jsp.obj("userid", uid, "is_look", 0, "title", "系统通知", "pushtime",
				"2024-05-01 10:00:00", "content", "欢迎使用", "type", 1, "extras", Jsp.obj("extension1", "", "extension2", "0")));
		// The invitation's extension2 of "104" is the value the accept test later expects as fs_id
		// in the new membership row.
		invitation = Store.insert("xiaoxi", "id", Jsp.obj("userid", uid, "is_look", 0, "title", "圈子邀请", "pushtime",
				"2024-05-02 10:00:00", "content", "邀请您加入春季养生", "type", 100, "extras",
				Jsp.obj("extension1", "1", "extension2", "104")));
	}

	/**
	 * Shared by both SystemMessage tests: the screen is usable only after its load reports exactly
	 * the two seeded messages.
	 */
	private SystemMessage open() {
		SystemMessage screen = Robolectric.buildActivity(SystemMessage.class).setup().get();
		assertTrue(waitFor(() -> screen.messages.size() == 2));
		return screen;
	}

	@Test
	public void invitationIsAcceptedAndAMessageOpened() throws Exception {
		SystemMessage screen = open();
		ListView list = screen.refreshListView.getRefreshableView();
		// The invitation, pushed a day after the note, is expected at position 0.
		assertEquals("邀请您加入春季养生", screen.adapter.getItem(0).getBody());
		// The row is built straight from the adapter and its accept button clicked, so no list
		// layout is needed.
		screen.adapter.getView(0, null, list).findViewById(R.id.message_btn_accept).performClick();
		// Accepting writes a ster_members row for the user asynchronously, hence the wait before
		// reading it.
		assertTrue(waitFor(() -> Store.find("ster_members", "mem_userid", uid) != null));
		assertEquals(104, Store.find("ster_members", "mem_userid", uid).getInt("fs_id"));

		// Position 1 is the note; tapping it must open the detail screen with the message passed
		// as a serializable extra.
		list.getOnItemClickListener().onItemClick(list, null, 1, 0);
		Intent details = nextStartedActivity();
		assertEquals(SysmsgDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("欢迎使用", ((Message2) details.getSerializableExtra("message")).getBody());
		// Opening the note marks it read, which shows up as is_look turning 1.
		assertTrue(waitFor(() -> note.optInt("is_look") == 1));
	}

	@Test
	public void longPressDeletesAMessage() {
		SystemMessage screen = open();
		ListView list = screen.refreshListView.getRefreshableView();
		// Long-pressing the note opens a menu dialog whose first item deletes it.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		Shadows.shadowOf(menu).clickOnItem(0);
		// The row leaves the Store first; the screen's list shrinks to one only after the reload.
		assertTrue(waitFor(() -> Store.find("xiaoxi", "id", note.optInt("id")) == null));
		assertTrue(waitFor(() -> screen.messages.size() == 1));
		assertNull(Store.find("xiaoxi", "id", note.optInt("id")));
	}

	@Test
	public void tabbedMessagesListTheUsersMessages() {
		SystemMessage2 screen = Robolectric.buildActivity(SystemMessage2.class).setup().get();
		assertTrue(waitFor(() -> {
			// This tag is the one FragmentPagerAdapter gives the pager's first page, so the wait
			// holds until that page exists, has a view and lists both messages.
			Fragment mine = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
			return mine != null && mine.getView() != null
					&& listIn(mine.getView()).getAdapter().getCount() == 2;
		}));
	}
}
