/*
 * Tests of the family home: the IndexActivity under MainActivity's "family" tab, MainActivity's
 * menu and logout, MyFamily under MainHost, and the MyFamilyHealthActivity summary. setUp logs in
 * a new user whose family holds a second user, "dad", with one 130/85 blood pressure reading.
 * Tests add further readings to the backend Store before building a screen, wait for its
 * asynchronous loads, then click members, cards and feed rows. The started helper returns the
 * class name of the next started activity, or null when none was started.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.velsaro.app.widget.HealthXueyaActivity;

import org.json.JSONObject;
import org.junit.Before;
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
import yx.nianjia.com.cnn.R;

/** Jobs 6 and 7: the family home of both hosts, and the family health summary. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	/**
	 * me is the logged-in user and dad the member added to me's family; both are user records
	 * returned by newUser.
	 */
	private JSONObject me;
	private JSONObject dad;

	/** A new user, logged in, whose family holds "dad" with a blood pressure reading of 130/85. */
	@Before
	public void setUp() throws Exception {
		me = AppTestSupport.newUser("home");
		dad = AppTestSupport.newUser("dad");
		// Links dad's uid to the fs_id of me's family with the relation "爸爸"; this is why the
		// member strips below hold two entries.
		Store.rows("family_members").add(Jsp.obj("fs_id", Store.family(me.opt("uid")).opt("fs_id"), "mem_userid",
				dad.getInt("uid"), "guanxi", "爸爸"));
		Store.insert("bp", "bp_id", Jsp.obj("userid", dad.optString("uid"), "bp_sbp", 130, "bp_dbp", 85, "bp_pulse", "70",
				"bp_measuretime", "2024-05-01 08:00:00"));
		// Logs in as me; dad exists only as a member of me's family.
		CircleSupport.loginAs(app, me.getInt("uid"));
	}

	private IndexActivity index() throws Exception {
		// Builds MainActivity and returns its "family" tab, which callers receive as an
		// IndexActivity.
		return AppTestSupport.tab(Robolectric.buildActivity(MainActivity.class).setup().get(), "family");
	}

	private String started() {
		Intent intent = AppTestSupport.nextStartedActivity();
		// Null when nothing was started, so a test can tell "no screen opened" apart from a wrong
		// screen.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void familyHomeShowsEachMembersLatestReading() throws Exception {
		IndexActivity index = index();
		LinearLayout members = index.findViewById(R.id.ll_family);
		// Two children: one for me and one for dad.
		assertTrue(waitFor(() -> members.getChildCount() == 2));
		// Picks dad (the second child), so the blood pressure card shows dad's 130/85 reading from
		// setUp.
		members.getChildAt(1).performClick();
		View card = index.findViewById(R.id.ll_card_xueya);
		assertEquals(View.VISIBLE, card.getVisibility());
		assertEquals("130/85", ((TextView) card.findViewById(R.id.tv_xueya_value1)).getText().toString());
		card.performClick();
		assertEquals(HealthXueyaActivity.class.getName(), started());
		// After the card click, IndexActivity.userInfo must hold dad's uid under key_userid.
		assertEquals(dad.optString("uid"), IndexActivity.userInfo.get("key_userid"));
	}

	@Test
	public void familyHomeRatesEachReading() throws Exception {
		String uid = dad.optString("uid");
		// A glucose reading of 9.1 with timetype 0 for dad; the feed row for it must be rated 偏高.
		Store.insert("bg", "bg_id", Jsp.obj("userid", uid, "bloodglucose", "9.1", "timetype", "0", "bg_measure_time",
				"2024-04-30 08:00:00"));
		// 3000 steps in am_data for dad; the feed row for it must be rated 运动未达标.
		Store.insert("sports", "id", Jsp.obj("userid", uid, "uploadtime", "2024-04-29", "am_data", 3000));
		// This sleep record belongs to me, not dad, so it is checked after clicking member 0.
		Store.insert("sleep", "id", Jsp.obj("userid", me.optString("uid"), "uploadtime", "2024-05-02", "e_sleeptime",
				"06:30", "sleep_youxiao", 7, "sleep_zhiliang", "比较好"));
		IndexActivity index = index();
		LinearLayout members = index.findViewById(R.id.ll_family);
		ListView feed = index.listView;
		// Waits until both members are shown and the feed holds three rows after the extra
		// readings.
		assertTrue(waitFor(() -> members.getChildCount() == 2 && feed.getAdapter() != null && feed.getAdapter().getCount() == 3));
		members.getChildAt(0).performClick();
		assertEquals("睡眠比较好", text(index.findViewById(R.id.ll_card_shuimian), R.id.tv_shuimian_status));
		members.getChildAt(1).performClick();
		// With dad picked, 130/85 must be rated 正常高值 and pulse 70 rated 心率正常.
		assertEquals("正常高值", text(index.findViewById(R.id.ll_card_xueya), R.id.tv_xueya_status));
		assertEquals("心率正常", text(index.findViewById(R.id.ll_card_xueya), R.id.tv_xinlv_status));
		// getView builds each feed row directly; the glucose rating is expected at position 1 and
		// the sports rating at position 2.
		assertEquals("偏高", text(feed.getAdapter().getView(1, null, feed), R.id.tv_xuetang_status));
		assertEquals("运动未达标", text(feed.getAdapter().getView(2, null, feed), R.id.tv_yundong_status));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void replyOnTheFeedIsKeptAndShown() throws Exception {
		IndexActivity index = index();
		ListView feed = index.listView;
		assertTrue(waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() == 1));
		// Clicking tv_comment on the only row opens the comment input; the first send has empty
		// text and must be refused with a toast.
		feed.getAdapter().getView(0, null, feed).findViewById(R.id.tv_comment).performClick();
		index.sendComment(null);
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		index.commentEdit.setText("按时吃药");
		index.sendComment(null);
		// The reply must appear on the row ending in ": " and the text; after the send the comment
		// layout is hidden.
		assertTrue(waitFor(() -> ((TextView) feed.getAdapter().getView(0, null, feed).findViewById(R.id.tv_reply)).getText()
				.toString().endsWith(": 按时吃药")));
		assertEquals(View.GONE, index.commentLayout.getVisibility());
	}

	@Test
	public void feedPagesOnWhenPulledUp() throws Exception {
		// Adds 11 readings for days 10 to 20, which makes 12 with setUp's reading; the first page
		// holds 10.
		for (int day = 10; day < 21; day++)
			Store.insert("bp", "bp_id", Jsp.obj("userid", dad.optString("uid"), "bp_sbp", 120, "bp_dbp", 80, "bp_pulse", "70",
					"bp_measuretime", "2024-04-" + day + " 08:00:00"));
		IndexActivity index = index();
		assertTrue(waitFor(() -> index.dataList.size() == 10));
		// Calls the pull-up handler directly, as the refresh view would, to load the next page.
		new IndexRefreshListener(index).onPullUpToRefresh(index.refreshView);
		assertTrue(waitFor(() -> index.dataList.size() == 12));
		// Index 11 is the last of 12 and holds the oldest reading, 2024-04-10, so the feed runs
		// newest first.
		assertEquals("2024-04-10 08:00:00", ((HashMap) index.dataList.get(11)).get("key_time_create"));
	}

	@Test
	public void unknownUserIsRefused() throws Exception {
		// Logs in with a uid that has no stored user, so loading the home must toast 用户不存在.
		CircleSupport.loginAs(app, 987654321);
		index();
		assertTrue(waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void mainMenuOpensScreensAndLogsOut() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = main.findViewById(R.id.listView);
		// Menu position 0 opens MyFamilyActivity.
		menu.performItemClick(null, 0, 0);
		assertEquals(MyFamilyActivity.class.getName(), started());
		main.exitApp(null);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserLogin.class.getName(), started());
		assertFalse(app.isLoggedIn());
	}

	@Test
	public void myFamilySwitchesMembers() throws Exception {
		MainHost host = Robolectric.buildActivity(MainHost.class).setup().get();
		MyFamily family = AppTestSupport.tab(host, "family");
		TextView title = family.findViewById(R.id.family_tv_name);
		// The title first shows me's name with 的消息; after dad is picked it must read dad's name
		// with 的运动.
		assertTrue(waitFor(() -> title.getText().toString().equals(me.optString("mem_name") + "的消息")));
		// The icon opens the sliding menu that holds the member list; picking a member must close
		// it again.
		family.findViewById(R.id.family_iv_icon).performClick();
		LinearLayout members = family.findViewById(R.id.family_ll_container);
		assertEquals(2, members.getChildCount());
		members.getChildAt(1).performClick();
		assertTrue(waitFor(() -> title.getText().toString().equals(dad.optString("mem_name") + "的运动")));
		// The picked member is kept in the static MyFamily.memberId.
		assertEquals(dad.optInt("uid"), MyFamily.memberId);
		assertFalse(family.slidingMenu.isMenuShowing());
	}

	@Test
	public void myFamilyTakesAMemberOut() throws Exception {
		MyFamily family = AppTestSupport.tab(Robolectric.buildActivity(MainHost.class).setup().get(), "family");
		assertTrue(waitFor(() -> ((LinearLayout) family.findViewById(R.id.family_ll_container)).getChildCount() == 2));
		((LinearLayout) family.findViewById(R.id.family_ll_container)).getChildAt(1).performLongClick();
		// The long-press dialog lists actions; item 1 is chosen and then confirmed, which must
		// remove dad from family_members and from the strip.
		Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> ((LinearLayout) family.findViewById(R.id.family_ll_container)).getChildCount() == 1));
		assertTrue(Store.findAll("family_members", "mem_userid", dad.opt("uid")).isEmpty());
	}

	@Test
	public void healthSummaryShowsTheMembersReadingsAndWeather() throws Exception {
		// Gives dad province and city values before FamilySupport.show; the wait below expects the
		// city view to read 北京.
		dad.put("mem_province", 10101).put("mem_city", 1);
		FamilySupport.show(dad.optString("uid"), dad.optString("mem_name"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyFamilyHealthActivity health = AppTestSupport.tab(main, "tweet");
		// The first steward item must carry setUp's reading formatted as "130 / 85 mmHg".
		assertTrue(waitFor(() -> "130 / 85 mmHg".equals(((HashMap) health.stewardItems.get(0)).get("key_data"))
				&& "北京".equals(health.cityView.getText().toString())));
		health.stewardList.performItemClick(null, 0, 0);
		assertEquals(HealthXueyaActivity.class.getName(), started());
	}
}
