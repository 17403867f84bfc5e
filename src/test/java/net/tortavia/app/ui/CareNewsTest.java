/*
 * Checks the care news screens against rows in the backend Store: CareList with one list per
 * class, the FragmentCare home with its tip line and notices, and CareRemind leading to a
 * service's detail. The first test adds a news row and removes it again in a finally block, so the
 * table is left as it was found.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.TestAppContext;
import net.velsaro.app.widget.FragmentCare;

import yx.nianjia.com.cnn.R;

/** Job 27: care news by class, the family home's notices and tips, and a care service's description. */
@RunWith(RobolectricTestRunner.class)
public class CareNewsTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void newsOfEachClassAreListed() throws Exception {
		AppTestSupport.loginNew(app, "news");
		CareList news = Robolectric.buildActivity(CareList.class).setup().get();
		assertTrue(waitFor(() -> news.listData[0].size() == 1));
		assertEquals("老人冬季保暖要点", news.listData[0].get(0).get("newstitle"));
		// Lets the first loads end and be delivered, so the refresh below starts from a settled
		// list.
		TestAppContext.settle();
		// the first class is pulled down and the second picked before the answer comes: each answer goes to its own class
		JSONObject added = Store.insert("care_news", "id", Jsp.obj("classnavicontent", "关爱文化-老人", "newstitle", "老人少吃咸",
				"addtime", "2015-01-09", "smallfile", "/upload/catalogue/news1.png", "content", "<p>少盐。</p>"));
		try {
			// A pull on the first class's list, called on the listener directly; the tab switch
			// right after it starts the second class's load while the first answer is still
			// pending.
			new CareListPullListener(news).onPullDownToRefresh(news.refreshViews[0]);
			news.findViewById(R.id.radio_tab2).performClick();
			assertTrue(waitFor(() -> news.listData[1].size() == 1));
			TestAppContext.settle();
			// The first class got its own answer: the original news plus the one added.
			assertEquals(2, news.listData[0].size());
		} finally {
			Store.rows("care_news").remove(added);
		}
		// The second class was not given the first class's answer.
		assertEquals(1, news.listData[1].size());
		assertEquals("女性补铁小常识", news.listData[1].get(0).get("newstitle"));
	}

	@Test
	public void noticesAndTipsOfTheFamilyHomeAreShown() throws Exception {
		int uid = AppTestSupport.loginNew(app, "news");
		Store.insert("xiaoxi", "id", Jsp.obj("userid", uid, "is_look", 0, "title", "体检提醒", "content", "明天上午体检",
				"pushtime", "2015-01-10 08:00"));
		ViewGroup view = (ViewGroup) AppTestSupport.host(new FragmentCare()).getView();
		// The fragment's root may wrap the content in one more group; the tip, the switch and the
		// notice list are then found by position, 0 to 2, inside it.
		if (!(view.getChildAt(0) instanceof TextView))
			view = (ViewGroup) view.getChildAt(0);
		// A final copy for the lambda below, since view is reassigned.
		ViewGroup root = view;
		TextView tip = (TextView) root.getChildAt(0);
		ListView notices = (ListView) ((PullToRefreshListView) root.getChildAt(2)).getRefreshableView();
		assertTrue(waitFor(() -> tip.getText().toString().startsWith("穿衣指数")));
		assertEquals(1, notices.getAdapter().getCount());
		root.getChildAt(1).performClick();
		assertTrue(tip.getText().toString().startsWith("运动指数"));
	}

	@Test
	public void careServiceOfTheRemindersShowsItsDescription() throws Exception {
		AppTestSupport.loginNew(app, "news");
		ActivityController<CareRemind> controller = Robolectric.buildActivity(CareRemind.class);
		// MomentHost hosts the reminders as a tab; a plain activity stands for it here
		Shadows.shadowOf(controller.get()).setParent(Robolectric.buildActivity(Activity.class).setup().get());
		// setup runs onCreate, so the parent must be set on the instance first.
		CareRemind remind = controller.setup().get();
		assertTrue(waitFor(() -> remind.adapter != null && remind.adapter.getCount() == Store.rows("private_custom").size()));
		View second = remind.adapter.getView(1, null, remind.listView);
		remind.listView.performItemClick(second, 1, 0);
		PrivatecustomDetail detail = started(PrivatecustomDetail.class);
		assertEquals("陪同就医", detail.privateCustom.getShopname());
		// The shop name is there at once, but the description (gys) appears only after the detail
		// has loaded.
		assertTrue(waitFor(() -> detail.privateCustom.getGys().contains("专人陪同")));
	}
}
