/*
 * Tests of LocationView's family map. FamilySupport.AddressGeocoder is installed as a shadow, so
 * marker snippets receive its fixed ADDRESS. Positions are rows added straight into the backend
 * "gps" table, each with a latitude, longitude and city. The tests check the first member's
 * marker, the swap to another member's, the MainHost "discover" tab, a hint for a member without
 * positions, and the spread button with no network.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 9: the family's positions on the map, member by member. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FamilySupport.AddressGeocoder.class)
public class LocationViewTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Appends the row directly to the table, so no generated id key is added.
	 */
	private static void position(String uid, double lat, double lng, String city) throws Exception {
		Store.rows("gps").add(new JSONObject().put("userid", uid).put("lat", lat).put("lng", lng).put("city", city));
	}

	@Test
	public void eachMembersPositionsAreMarkedWithTheirAddress() throws Exception {
		String uid = FamilySupport.login(app);
		String mother = FamilySupport.addMember(uid, "妈妈");
		position(uid, 39.91, 116.41, "北京");
		position(mother, 31.23, 121.47, "上海");
		LocationView view = Robolectric.buildActivity(LocationView.class).setup().get();
		// The adapter and the markers are both filled asynchronously, so the wait needs both.
		assertTrue(waitFor(() -> view.familyAdapter != null && view.firstMarkers != null));
		assertEquals(2, view.familyAdapter.getCount());
		assertEquals(1, view.firstMarkers.size());
		assertEquals("北京", view.firstMarkers.get(0).getTitle());
		// The snippet is checked in its own wait, apart from the title, and must equal the shadow
		// geocoder's ADDRESS.
		assertTrue(waitFor(() -> FamilySupport.AddressGeocoder.ADDRESS.equals(view.firstMarkers.get(0).getSnippet())));

		// Position 1 is the mother, added second; the markers must become exactly one, titled 上海
		// and visible.
		view.familyList.performItemClick(null, 1, 0);
		assertEquals(1, view.firstMarkers.size());
		assertEquals("上海", view.firstMarkers.get(0).getTitle());
		assertTrue(view.firstMarkers.get(0).isVisible());
	}

	/** Straight after the login, with no member picked yet, the host's discover tab shows the user's own positions. */
	@Test
	public void hostsDiscoverTabShowsTheLoggedInUsersPositions() throws Exception {
		position(String.valueOf(AppTestSupport.loginNew(app, "family")), 39.91, 116.41, "北京");
		LocationView view = AppTestSupport.tab(Robolectric.buildActivity(MainHost.class).setup().get(), "discover");
		assertTrue(waitFor(() -> view.firstMarkers != null));
		assertEquals("北京", view.firstMarkers.get(0).getTitle());
	}

	@Test
	public void memberWithoutPositionsGetsAHint() throws Exception {
		FamilySupport.login(app);
		Robolectric.buildActivity(LocationView.class).setup();
		// This user has no gps rows, so the load must end in the hint toast.
		assertTrue(waitFor(() -> "TA还没有位置数据，快去给TA绑定设备吧".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void withNoFamilyLoadedSpreadOffersToAddMembers() throws Exception {
		FamilySupport.login(app);
		// With the network set to null the family list is never loaded, so the spread button finds
		// no members and must offer AddFamilyMember.
		AppTestSupport.setNetwork(app, null);
		LocationView view = Robolectric.buildActivity(LocationView.class).setup().get();
		view.findViewById(R.id.location_ib_spread).performClick();
		assertEquals(AddFamilyMember.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertEquals("没有家庭成员，快去添加家庭成员吧", ShadowToast.getTextOfLatestToast());
	}
}
