/*
 * Exercises the care tasks end to end on the Guanai screen and its satellites, against the
 * in-memory Store. The tests claim tasks from the list and from the details, list tasks that match
 * a health reading, page through the taken tasks, complete a care card that earns points, and read
 * the family-task pager before and after recreation. Rows are built straight from list adapters,
 * and waitFor polls until asynchronous loads land. Some state lives beyond a single test: rows
 * added to the Store's tasks table, and the static MyFamily.currentMember that the cards read.
 * This is why one test removes its extra task in a finally block.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.velsaro.app.widget.FragmentShenghuo;
import net.velsaro.app.widget.FragmentXiaoxi;

import yx.nianjia.com.cnn.R;

/** Job 25: the care tab lists the care tasks; a task is claimed from the list or from its details. */
@RunWith(RobolectricTestRunner.class)
public class CareTaskTest {
	/**
	 * Robolectric's application, cast to AppContext so the login helpers can store the user on it.
	 */
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Builds a new row view each call, with no recycled view, so it always shows the adapter's
	 * current data along with the click listeners the adapter sets on it.
	 */
	private static View row(Guanai guanai, int position) {
		ListView list = guanai.pullListView.getRefreshableView();
		return list.getAdapter().getView(position, null, list);
	}

	private static String status(Guanai guanai, int position) {
		return ((TextView) row(guanai, position).findViewById(R.id.tv_guanai_lingqu)).getText().toString();
	}

	@Test
	public void taskClaimedFromTheListShowsItsProgress() throws Exception {
		int uid = AppTestSupport.loginNew(app, "care");
		Guanai guanai = Robolectric.buildActivity(Guanai.class).setup().get();
		// Waits until every stored task is loaded and the adapter is attached. Before that, row()
		// would fail on a null adapter.
		assertTrue(waitFor(() -> guanai.items.size() == Store.rows("tasks").size()
				&& guanai.pullListView.getRefreshableView().getAdapter() != null));
		assertEquals("领取", status(guanai, 0));

		// task 3 taken meanwhile on another phone: the list still offers it, the server refuses
		Store.insert("user_tasks", "id", Jsp.obj("userid", uid, "taskId", "3", "status", 1, "addtime", "2015-01-10 09:00:00"));
		// Position 2 holds task 3, the task just inserted for this user. The client still offers
		// it, so the refusal comes from the backend.
		row(guanai, 2).findViewById(R.id.tv_guanai_lingqu).performClick();
		assertTrue(waitFor(() -> "您已经领取了这个任务".equals(ShadowToast.getTextOfLatestToast())));

		row(guanai, 0).findViewById(R.id.tv_guanai_lingqu).performClick();
		assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
		// After the claim, the button's text turns into a progress count, here "0/2".
		assertTrue(waitFor(() -> "0/2".equals(status(guanai, 0))));
		// Two rows: the task-3 row inserted above plus this claim.
		assertEquals(2, Store.findAll("user_tasks", "userid", uid).size());

		guanai.findViewById(R.id.radio_tab3).performClick();
		// The header fills asynchronously, so the first field is polled. The article count is then
		// read directly, on the expectation that it arrives in the same update.
		assertTrue(waitFor(() -> "10".equals(((TextView) guanai.headerView.findViewById(R.id.tvGaValue)).getText().toString())));
		assertEquals("2", ((TextView) guanai.headerView.findViewById(R.id.tvArticleCount)).getText().toString());
		guanai.headerView.findViewById(R.id.ivWeixin).performClick();
		// The WeChat check answers at once. The QQ toast appears only later, so that one is
		// polled.
		assertEquals("未安装微信或者微信不可用", ShadowToast.getTextOfLatestToast());
		guanai.headerView.findViewById(R.id.ivQQ).performClick();
		assertTrue(waitFor(() -> "安装了QQ才能使用QQ分享哦".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void taskOpenedFromTheListIsClaimedInItsDetails() throws Exception {
		int uid = AppTestSupport.loginNew(app, "care");
		Guanai guanai = Robolectric.buildActivity(Guanai.class).setup().get();
		assertTrue(waitFor(() -> guanai.taskItems.size() == Store.rows("tasks").size()));
		ListView list = guanai.pullListView.getRefreshableView();
		// Position 1 opens the task whose taskId is "2", as the next assertion shows.
		list.performItemClick(null, 1, 0);
		GuanaiTaskDetail detail = started(GuanaiTaskDetail.class);
		assertEquals("2", detail.getIntent().getStringExtra("taskId"));
		assertTrue(waitFor(() -> "关注血糖".equals(((TextView) detail.findViewById(R.id.taskTitle)).getText().toString())));
		ListAdapter children = detail.childTaskList.getAdapter();
		// Task 2 has exactly one child task in the seeded data.
		assertEquals(1, children.getCount());
		detail.findViewById(R.id.tv_guanai_lingqu).performClick();
		assertTrue(waitFor(() -> !Store.findAll("user_tasks", "userid", uid).isEmpty()));
		// The detail screen's status flips to "1" only after the claim is stored, so both
		// conditions are polled.
		assertTrue(waitFor(() -> "1".equals(detail.taskStatus)));
		assertEquals("2", Store.findAll("user_tasks", "userid", uid).get(0).optString("taskId"));
	}

	@Test
	public void readingOpensTheTasksForItAndTheFamilysTakenTasksAreListed() throws Exception {
		int uid = AppTestSupport.loginNew(app, "care");
		Store.insert("user_tasks", "id", Jsp.obj("userid", uid, "taskId", "1", "status", 1, "addtime", "2015-01-10 09:00:00"));
		// The health extra is a blood-pressure reading of data_type 1. Tasks with dataType 1 are
		// offered for it.
		Intent intent = new Intent(app, GetGuanaiTaskActivity.class).putExtra("extra_name", "妈妈").putExtra("extra_type", "血压")
				.putExtra("extra_health", "{\"data_type\":1,\"data_bp_sbp\":150,\"data_bp_dbp\":95}");
		// a second task for the same reading is listed below the first
		JSONObject second = Store.insert("tasks", "taskId", Jsp.obj("taskTitle", "陪爸妈散步", "dataType", 1, "childTask", new JSONArray()));
		GetGuanaiTaskActivity tasks = Robolectric.buildActivity(GetGuanaiTaskActivity.class, intent).setup().get();
		try {
			// Two task rows (the seeded task plus the one just inserted) and one member row,
			// matching the single user_tasks row seeded for this user.
			assertTrue(waitFor(() -> tasks.taskLayout.getChildCount() == 2 && tasks.memberLayout.getChildCount() == 1));
		} finally {
			// The Store's tasks table is shared with the other tests, which compare counts against
			// it, so the extra task must go even if the wait fails.
			Store.rows("tasks").remove(second);
		}
		// findViewById returns the first match, which is the first task row.
		assertEquals("陪爸妈量血压", ((TextView) tasks.taskLayout.findViewById(R.id.tv_task_title)).getText().toString());
		tasks.taskLayout.findViewById(R.id.guanllinearlayout).performClick();
		assertEquals("1", nextStartedActivity().getStringExtra("taskId"));

		TasksList taken = Robolectric.buildActivity(TasksList.class).setup().get();
		// The taken-tasks list shows the user_tasks row seeded at the start of this test.
		assertTrue(waitFor(() -> taken.tasks.size() == 1));
		assertTrue(taken.tasks.get(0).get("content").contains("陪爸妈量血压"));
	}

	@Test
	public void theTakenTasksGoOnAtTheListsEnd() throws Exception {
		int uid = AppTestSupport.loginNew(app, "care");
		// Eleven identical claims, one more than a single page holds.
		for (int i = 0; i < 11; i++)
			Store.insert("user_tasks", "id", Jsp.obj("userid", uid, "taskId", "1", "status", 1, "addtime", "2015-01-10 09:00:00"));
		TasksList taken = Robolectric.buildActivity(TasksList.class).setup().get();
		// The first page stops at 10 rows.
		assertTrue(waitFor(() -> taken.tasks.size() == 10));
		ListView list = taken.refreshListView.getRefreshableView();
		list.setSelection(9);
		assertTrue(waitFor(() -> list.getLastVisiblePosition() == 9));
		// Robolectric does not scroll on its own. The registered scroll listener is called by hand
		// with the idle state while the last row is visible, which loads the next page, 10 + 1 =
		// 11.
		Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(waitFor(() -> taken.tasks.size() == 11));
	}

	/** Adds the fragment to a plain host, with the family's arguments. */
	private static void host(Fragment fragment) {
		Bundle args = new Bundle();
		// The fragments read their family from a JSON string under the "arguments" key.
		args.putString("arguments", "{\"fs_id\":1}");
		fragment.setArguments(args);
		AppTestSupport.host(fragment);
	}

	private static String text(Fragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void careCardIsAnsweredAndDoneEarnsPoints() throws Exception {
		int uid = AppTestSupport.loginNew(app, "care");
		// The card reads this static field when it loads. It survives between tests, so each test
		// sets it before hosting a card.
		MyFamily.currentMember = new org.json.JSONObject().put("mem_userid", uid).put("mem_mobile", "13800000009");
		FragmentXiaoxi card = new FragmentXiaoxi();
		host(card);
		assertTrue(waitFor(() -> "现在就去".equals(text(card, R.id.family_btn_now))));
		card.getView().findViewById(R.id.family_btn_now).performClick();
		// The first tap dials the member's stored mobile number.
		assertEquals(Intent.ACTION_DIAL, nextStartedActivity().getAction());
		assertTrue(waitFor(() -> "完成了".equals(text(card, R.id.family_btn_now))));
		card.getView().findViewById(R.id.family_btn_now).performClick();
		assertTrue(waitFor(() -> "完成关爱分享！".equals(text(card, R.id.family_tv_mission_content))));
		// Completing the card leaves the new user with 20 care points.
		assertEquals(20, Store.user(uid).optInt("guanaizhi"));

		FragmentShenghuo life = new FragmentShenghuo();
		host(life);
		// A second card fragment shows the same completed state, so the state is kept in the Store
		// rather than in the first fragment.
		assertTrue(waitFor(() -> "完成关爱分享！".equals(text(life, R.id.family_tv_mission_content))));
	}

	@Test
	public void ownPostsAreListedAmongTheFamilyTasks() throws Exception {
		int uid = AppTestSupport.loginNew(app, "care");
		MomentSupport.post(uid, 419, "今天陪妈妈散步了");
		int author = CircleSupport.newUser();
		// The user favourites a post written by another user.
		Store.insert("quanzi_favorite", "id", Jsp.obj("fs_art_id", CircleSupport.post(author, 101, "别人的帖子"), "userid", uid));
		ActivityController<GuanaiFmailyTaskActivity> controller = Robolectric.buildActivity(GuanaiFmailyTaskActivity.class).setup();
		GuanaiFmailyTaskActivity family = controller.get();
		ViewPager pager = family.findViewById(R.id.viewPager);
		Fragment mine = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
		// Page 0 lists the user's own post only.
		assertTrue(waitFor(() -> mine.getView() != null && rows(mine).getChildCount() == 1));

		// a favourite shows its own author
		pager.setCurrentItem(2);
		Fragment kept = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
		assertTrue(waitFor(() -> kept.getView() != null && rows(kept).getChildCount() == 1));
		// A favourite row shows the post author's name, not the name of the user who favourited
		// it.
		assertEquals(Store.user(author).getString("mem_name"),
				((TextView) rows(kept).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

		// after a rotation the screen is made again, and the restored pages keep their lists
		controller.recreate();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". This
		// lookup therefore finds the page the fragment manager restored, not a newly built one.
		Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
		assertTrue(waitFor(() -> restored.getView() != null && rows(restored).getChildCount() == 1));
	}

	private static ViewGroup rows(Fragment page) {
		// The first child of the scroll view's content holds one child per listed row.
		return (ViewGroup) ((PullToRefreshScrollView) page.getView().findViewById(R.id.refreshScrollView)).getRefreshableView()
				.getChildAt(0);
	}

	@Test
	public void aShopCardOpensTheShopForTheUser() throws Exception {
		int uid = AppTestSupport.loginNew(app, "care");
		// A care card with jump_type 3, owned by the user.
		Store.insert("care_cards", "id", Jsp.obj("userid", uid, "opt_type", 0, "jump_type", 3));
		MyFamily.currentMember = new JSONObject().put("mem_userid", uid);
		FragmentXiaoxi card = new FragmentXiaoxi();
		host(card);
		assertTrue(waitFor(() -> "现在就去".equals(text(card, R.id.family_btn_now))));
		card.getView().findViewById(R.id.family_btn_now).performClick();
		// The shop link carries the user's id as a query parameter, passed in the "http" extra.
		assertEquals("http://www.health-app.example/shop?userid=" + uid, nextStartedActivity().getStringExtra("http"));
	}
}
