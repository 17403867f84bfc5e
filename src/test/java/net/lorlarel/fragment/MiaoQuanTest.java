/*
 * Robolectric tests of the circles hub MiaoQuan and its pages. CircleSupport and Store set up
 * users, circles, posts and memberships in the backend, the screen under test is built, and
 * waitFor polls the main looper until the app's background loads have filled the views. Each test
 * then clicks an item or button and checks the activity it starts, the intent extras, the stored
 * rows or the toast. The page helper finds the hub's pager fragments by the tag their adapter
 * gives them.
 */
package net.lorlarel.fragment;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.ui.CircleSupport;
import net.tortavia.app.ui.MiaoQuan;
import net.tortavia.app.ui.MiaoquanQuanziActivity;
import net.tortavia.app.ui.QuanZi;
import net.tortavia.app.ui.SearchArticle;
import net.tortavia.app.ui.UserLogin;

import yx.nianjia.com.cnn.R;

/** Job 41: the circles hub, and joining a circle found among the hot ones. */
@RunWith(RobolectricTestRunner.class)
public class MiaoQuanTest {
	/**
	 * Cast to AppContext so that the tests can log users in and out.
	 */
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void hubListsTheUsersCirclesAndOpensThem() throws Exception {
		int uid = CircleSupport.login(app);
		// The test expects this circle to be the only entry in the hub's list.
		int fsId = CircleSupport.circle("跑步小组", uid, 0);
		MiaoQuan hub = Robolectric.buildActivity(MiaoQuan.class).setup().get();
		LinearLayout list = (LinearLayout) hub.findViewById(R.id.ster_ll_list);
		// The list is filled by a background load, so the test polls rather than checking at once.
		assertTrue(waitFor(() -> list.getChildCount() == 1));
		assertEquals("跑步小组", ((TextView) list.getChildAt(0).findViewById(R.id.listitem_tv_title)).getText().toString());
		list.getChildAt(0).performClick();
		Intent open = nextStartedActivity();
		assertEquals(QuanZi.class.getName(), open.getComponent().getClassName());
		// The opened circle screen receives the circle's id under the "fsid" extra.
		assertEquals(fsId, open.getIntExtra("fsid", 0));
		// Pager page 0 is expected to show at least four circles once its adapter is set.
		MissionCenter circles = (MissionCenter) page(hub, 0);
		assertTrue(waitFor(() -> circles.adapter != null && circles.adapter.getCount() >= 4));
	}

	@Test
	public void aCircleOfTheHotListIsJoined() throws Exception {
		int uid = CircleSupport.login(app);
		MiaoquanQuanziActivity join = Robolectric.buildActivity(MiaoquanQuanziActivity.class).setup().get();
		QuanziHotFragment hot = QuanziHotFragment.getInstance(null);
		assertTrue(waitFor(() -> hot.adapter != null));
		ListView list = hot.refreshList.getRefreshableView();
		int position = 0;
		// Scans the adapter positions until the row whose id is 102; the list must contain that
		// row, or the scan runs past its end.
		while (hot.adapter.getItemId(position) != 102)
			position++;
		// The ListView counts its header views in item positions, so they are added to the adapter
		// position.
		list.performItemClick(null, position + list.getHeaderViewsCount(), 102);
		QuanZi circle = started(QuanZi.class);
		assertEquals(102, circle.getIntent().getIntExtra("fsid", 0));

		assertTrue(waitFor(() -> circle.findViewById(R.id.quan_btn_join).isShown()));
		circle.findViewById(R.id.quan_btn_join).performClick();
		// Joining writes exactly one quanzi_member row for the user, and that row holds fs_id 102.
		assertTrue(waitFor(() -> Store.findAll("quanzi_member", "userid", uid).size() == 1));
		assertEquals(102, Store.find("quanzi_member", "userid", uid).getInt("fs_id"));
		assertTrue(waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast())));
		// Once joined, the circle screen shows the button for posting.
		assertTrue(waitFor(() -> circle.findViewById(R.id.quan_btn_post).isShown()));
	}

	@Test
	public void joiningNeedsALogin() throws Exception {
		// Logs out and makes a fresh user without logging in, so the app has no session.
		app.logout();
		CircleSupport.newUser();
		MiaoQuan hub = Robolectric.buildActivity(MiaoQuan.class).setup().get();
		hub.findViewById(R.id.ster_tv_join).performClick();
		// Without a session, the join button opens UserLogin instead of joining.
		assertEquals(UserLogin.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertEquals("登录后才能操作哦~", ShadowToast.getTextOfLatestToast());
	}
	@Test
	public void hotTopicsAndHealthSubjectsLeadToTheirPosts() throws Exception {
		int uid = CircleSupport.login(app);
		// The id of this post is expected to be first in the subject's post list.
		int artId = CircleSupport.post(uid, 104, "春季养生要点");
		MiaoQuan hub = Robolectric.buildActivity(MiaoQuan.class).setup().get();
		// The radio buttons switch the hub's pager, so the page fragment is looked up after the
		// click.
		hub.findViewById(R.id.miaoquan_rb_hot_topic).performClick();
		HotTopicFragment hot = (HotTopicFragment) page(hub, 1);
		assertTrue(waitFor(() -> hot.adapter != null && hot.adapter.getCount() > 0));
		hub.findViewById(R.id.miaoquan_rb_health_subject).performClick();
		HealthTopicFragment health = (HealthTopicFragment) page(hub, 2);
		assertTrue(waitFor(() -> health.adapter != null));
		ListView subjects = health.refreshListView.getRefreshableView();
		// Clicks the first health subject, which should open SearchArticle with the label "养生".
		subjects.performItemClick(subjects.getAdapter().getView(0, null, subjects), 0, health.adapter.getItemId(0));
		SearchArticle posts = started(SearchArticle.class);
		assertEquals("养生", posts.getIntent().getStringExtra("label"));
		ListView list = ((PullToRefreshListView) posts.findViewById(R.id.pull_listview)).getRefreshableView();
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		assertEquals(artId, list.getAdapter().getItemId(0));

		// a next page that fails to load is asked for again by the next pull-up
		AppTestSupport.setNetwork(app, null);
		// The listener is called directly with the network off, so the load of the next page
		// fails.
		new HealthTopicRefreshListener(health).onPullUpToRefresh(health.refreshListView);
		// currentPage back at 1 after the failure is what makes the next pull-up ask for the same
		// page again.
		assertTrue(waitFor(() -> health.currentPage == 1));
	}

	/** The hub's pager page, under the tag that its FragmentPagerAdapter gives it. */
	private static Fragment page(MiaoQuan hub, int position) {
		// FragmentPagerAdapter tags each page as "android:switcher:" plus the pager's id and the
		// position, and the page exists only after layout, hence the wait.
		String tag = "android:switcher:" + R.id.miaoquan_viewpager + ":" + position;
		assertTrue(waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag(tag) != null));
		return hub.getSupportFragmentManager().findFragmentByTag(tag);
	}
}
