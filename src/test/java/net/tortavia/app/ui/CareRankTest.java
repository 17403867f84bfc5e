/*
 * Checks the care ranking on the Guanai screen against the in-memory Store by giving two users
 * care points and positions, linking them as family, and reading both ranking pages. The family
 * page fills once the ranking tab is clicked. The nearby page waits for a location fix, so the
 * location is pushed only after the activity is set up. The rank helper looks up the fragment
 * through the pager each time, so every wait reads the list as it is at that moment.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 26: the care ranking among the family and among the users nearby, most care points first. */
@RunWith(RobolectricTestRunner.class)
public class CareRankTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Index 0 is the family ranking and index 1 the nearby ranking. The casts assume the pager's
	 * adapter is a RankPagerAdapter holding Rank_Fragment pages.
	 */
	private static Rank_Fragment rank(Guanai guanai, int index) {
		return (Rank_Fragment) ((RankPagerAdapter) ((ViewPager) guanai.findViewById(R.id.private_pager)).getAdapter()).fragments[index];
	}

	@Test
	public void familyAndNearbyAreRankedByCarePoints() throws Exception {
		int uid = AppTestSupport.loginNew(app, "rank");
		// The member has 50 points and the logged-in user 30. Both sit at latitude 39.9, with
		// longitudes 116.4 and 116.41.
		JSONObject member = AppTestSupport.newUser("rankmember").put("guanaizhi", 50)
				.put("mobileLng", 116.4).put("mobileLat", 39.9);
		Store.user(uid).put("guanaizhi", 30).put("mobileLng", 116.41).put("mobileLat", 39.9);
		// This row puts the member into the logged-in user's family through its fs_id. Without it
		// the family ranking would hold only the user.
		Store.rows("family_members").add(Jsp.obj("fs_id", Store.family(uid).opt("fs_id"), "mem_userid",
				member.getInt("uid"), "guanxi", "妈妈"));

		Guanai guanai = Robolectric.buildActivity(Guanai.class).setup().get();
		guanai.findViewById(R.id.radio_tab2).performClick();
		// Two rows are expected, the user and the member.
		assertTrue(waitFor(() -> rank(guanai, 0).rankItems.size() == 2));
		// Ranking by points puts the member (50) above the user (30), so the user's row carries
		// place "2".
		assertEquals(member.optString("mem_name"), rank(guanai, 0).rankItems.get(0).get("mem_name"));
		assertEquals("2", rank(guanai, 0).rankItems.get(1).get("mingci"));

		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		// Longitude 116.405 lies halfway between the two seeded users, so both count as nearby.
		here.setLongitude(116.405);
		here.setLatitude(39.9);
		Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// More than two rows are allowed. Only the top row is asserted, and 50 is the highest
		// score seeded here.
		assertTrue(waitFor(() -> rank(guanai, 1).rankItems.size() >= 2));
		assertEquals("50", rank(guanai, 1).rankItems.get(0).get("guanaizhi"));
	}
}
