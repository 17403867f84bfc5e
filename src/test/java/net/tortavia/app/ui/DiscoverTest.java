/*
 * Opens each entry of the Discover hub and checks the screen it starts: hot moments sorted by
 * comment count, the plaza, the caring-people grid, and user search. Users, posts, comments and
 * follows are seeded in the Store before the hub opens, because every screen loads what is there
 * at start. The hot list also goes through a failed page load, using HotEventsRefreshListener with
 * the network turned off.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 39: the discover hub's hot moments, moments of the plaza, caring people and user search. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/** Clicks the hub's entry and starts the screen it opens. */
	private static <T extends android.app.Activity> T openFrom(Discover hub, int entry, Class<T> screen) {
		// The click only records an intent. started() then builds the activity it names.
		hub.findViewById(entry).performClick();
		return started(screen);
	}

	@Test
	public void hotMomentsPlazaAndCaringPeopleAreDiscovered() throws Exception {
		JSONObject quiet = AppTestSupport.newUser("quiet");
		JSONObject popular = AppTestSupport.newUser("popular");
		MomentSupport.post(quiet.optInt("uid"), 2, "没人评论");
		JSONObject hot = MomentSupport.post(popular.optInt("uid"), 419, "大家都来看");
		// Two comments give the popular post more comments than the quiet one.
		for (int i = 0; i < 2; i++)
			Store.insert("quanzi_comment", "id", Jsp.obj("fs_art_id", hot.optInt("fs_art_id"), "userid", quiet.optInt("uid"),
					"content", "好", "reply_id", 0, "create_time", 0));
		// The quiet user follows the popular one, which is meant to put the popular user among the
		// caring people.
		Store.insert("follows", "id", Jsp.obj("userid", quiet.optInt("uid"), "fu_id", popular.optInt("uid")));
		AppTestSupport.loginNew(app, "finder");
		Discover hub = Robolectric.buildActivity(Discover.class).setup().get();

		HotEvents hotEvents = openFrom(hub, R.id.discover_ll_hot_events, HotEvents.class);
		assertTrue(waitFor(() -> hotEvents.adapter.getCount() >= 2));
		// Compares each pair of neighbours, so the whole list must be in non-increasing comment
		// order.
		for (int i = 1; i < hotEvents.adapter.getCount(); i++)
			assertTrue(hotEvents.adapter.getItem(i - 1).getInt("comment_num") >= hotEvents.adapter.getItem(i).getInt("comment_num"));
		// containsTweet gives the post's position, so 0 or more means the post is listed.
		assertTrue(hotEvents.adapter.containsTweet(hot.optInt("fs_art_id")) >= 0);

		EventsNearby plaza = openFrom(hub, R.id.discover_ll_hot_nearby, EventsNearby.class);
		assertTrue(waitFor(() -> plaza.adapter.getCount() > 0));
		assertTrue(plaza.adapter.containsTweet(hot.optInt("fs_art_id")) >= 0);

		CareTarento caring = openFrom(hub, R.id.discover_ll_tarento, CareTarento.class);
		assertTrue(waitFor(() -> caring.gridView.getAdapter() != null && caring.gridView.getAdapter().getCount() > 0));
		int position = 0;
		// Finds the grid position whose item id is the popular user's uid.
		while (caring.gridView.getAdapter().getItemId(position) != popular.optLong("uid"))
			position++;
		caring.gridView.performItemClick(null, position, popular.optLong("uid"));
		Intent profile = nextStartedActivity();
		assertEquals(MyProfile.class.getName(), profile.getComponent().getClassName());
		// The profile screen receives the uid as the "userid" extra.
		assertEquals(popular.optInt("uid"), profile.getIntExtra("userid", 0));

		// a next page of the hot events that fails to load is asked for again by the next pull-up
		AppTestSupport.setNetwork(app, null);
		// The listener is built around the loaded screen and fed its own list view.
		new HotEventsRefreshListener(hotEvents).onPullUpToRefresh(hotEvents.refreshList);
		// The page index stays at 1, so the next pull-up asks for the same page again.
		assertTrue(waitFor(() -> hotEvents.pageIndex == 1));
	}

	@Test
	public void userSearchFindsByNameAndSaysWhenNothingIsFound() throws Exception {
		JSONObject wanted = AppTestSupport.newUser("wanted");
		AppTestSupport.loginNew(app, "finder");
		SearchUser search = Robolectric.buildActivity(SearchUser.class).setup().get();
		// The search field is reached through the button's root view.
		EditText input = (EditText) search.searchButton.getRootView().findViewById(R.id.search_edt);
		input.setText(wanted.getString("mem_username"));
		search.searchButton.performClick();
		assertTrue(waitFor(() -> search.adapter.getCount() == 1));
		search.listView.performItemClick(search.adapter.getView(0, null, search.listView), 1, 0);
		Intent profile = nextStartedActivity();
		assertEquals(wanted.optInt("uid"), profile.getIntExtra("userid", 0));

		// The nanoTime suffix gives a name no seeded user has.
		input.setText("nobody" + System.nanoTime());
		search.searchButton.performClick();
		assertTrue(waitFor(() -> "没有找到".equals(ShadowToast.getTextOfLatestToast())));
	}
}
