/*
 * Walks a user through finding a service circle, joining it and seeing it in their own service
 * list, then checks that joining twice and a search that matches nothing are both refused. The
 * first test opens the services screen. It follows its search button to the search screen, runs
 * one search with the network off and again with it back on, and opens the one match. It joins the
 * match and pulls the services list to refresh. Joining is checked twice: through the stored
 * membership rows and through what the list shows.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 34: find service circles, join one, and see it among the user's services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCircleTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/** Types the keyword into the search header and searches. */
	private static void search(SearchCircle search, String keyword) {
		((EditText) search.searchButton.getRootView().findViewById(R.id.search_edt)).setText(keyword);
		// Searching is triggered by the button itself, so whatever the button's click handler
		// reads from the header field is what gets sent.
		search.searchButton.performClick();
	}

	@Test
	public void searchedCircleJoinedShowsAmongTheServices() throws Exception {
		// Each run logs in a fresh user, so the services list has no circles until this test joins
		// one.
		int uid = AppTestSupport.loginNew(app, "circle");
		FriendSterAbout services = Robolectric.buildActivity(FriendSterAbout.class).setup().get();
		assertTrue(waitFor(() -> services.cachedJson != null));
		assertEquals(0, services.adapter.getCount());

		services.findViewById(R.id.search_jigou).performClick();
		SearchCircle search = started(SearchCircle.class);
		// An empty keyword lists every row of the institutions table, so the adapter count must
		// match the table size.
		assertTrue(waitFor(() -> search.adapter.getCount() == Store.rows("institutions").size()));
		// a search that failed to load is sent again when the same text is searched once more
		NetworkInfo online = AppTestSupport.setNetwork(app, null);
		search(search, "体检");
		// The button becomes clickable again once the failed request has finished. Without this
		// wait, the second search could start while the first is still pending.
		assertTrue(waitFor(search.searchButton::isClickable));
		AppTestSupport.setNetwork(app, online);
		search(search, "体检");
		assertTrue(waitFor(() -> search.adapter.getCount() == 1));
		// The click passes list position 1 with the view of the adapter's row 0, so the list's
		// positions run one ahead of the adapter's.
		search.listView.performItemClick(search.adapter.getView(0, null, search.listView), 1, 0);

		FriendSterjieshao intro = started(FriendSterjieshao.class);
		assertEquals("体检中心", intro.nameView.getText().toString());
		intro.findViewById(R.id.edit_ster_btn_guanzu).performClick();
		assertTrue(waitFor(intro::isFinishing));
		// The circle found here is fs_id 2, so joining must leave a membership row with that id
		// for this user.
		assertTrue(Store.findAll("ster_members", "mem_userid", uid).stream().anyMatch(m -> m.optInt("fs_id") == 2));

		// The list was loaded before joining, so it shows the new circle only after a
		// pull-to-refresh.
		services.refreshListView.doPullRefreshing(true, 0);
		assertTrue(waitFor(() -> services.adapter.getCount() == 1));
		assertEquals("体检中心", services.adapter.getItem(0).optString("name"));
	}

	@Test
	public void joiningTwiceAndFindingNothingAreRefused() throws Exception {
		int uid = AppTestSupport.loginNew(app, "circle");
		// The user already belongs to this circle, so pressing the join button must be refused.
		JSONObject circle = MomentSupport.ownCircle(uid, "我的圈");
		Intent intent = new Intent(app, FriendSterjieshao.class).putExtra("friendster", circle.toString());
		FriendSterjieshao intro = Robolectric.buildActivity(FriendSterjieshao.class, intent).setup().get();
		intro.findViewById(R.id.edit_ster_btn_guanzu).performClick();
		assertTrue(waitFor(() -> "您已经加入该圈子".equals(ShadowToast.getTextOfLatestToast())));
		// A refused join keeps the intro screen open, whereas a successful one finishes it.
		assertFalse(intro.isFinishing());

		SearchCircle search = Robolectric.buildActivity(SearchCircle.class).setup().get();
		// The first load must return rows, so the later empty result comes from the keyword and
		// not from an empty table.
		assertTrue(waitFor(() -> search.adapter.getCount() > 0));
		search(search, "没有这个圈");
		assertTrue(waitFor(() -> "没有找到".equals(ShadowToast.getTextOfLatestToast())));
		// A search that finds nothing shows a toast and leaves the adapter in place instead of
		// dropping it.
		assertNotNull(search.adapter);
	}
}
