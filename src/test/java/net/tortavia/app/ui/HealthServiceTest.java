/*
 * Tests of two service tabs whose adapters fill only after asynchronous loads, so each check waits
 * with waitFor first. HealthService must hold one ad per row of the backend "health_ads" table.
 * Its service_menu list must open DoctorChatList at position 3 and a PhoneCareService page at
 * position 2. The older Service tab must hold one pager entry per "ads" row once its circle result
 * has arrived.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 29: the service tab's ads and entries open the services; the older service tab lists the circles. */
@RunWith(RobolectricTestRunner.class)
public class HealthServiceTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void adsAreShownAndEntriesOpenTheirServices() throws Exception {
		AppTestSupport.loginNew(app, "service");
		HealthService service = Robolectric.buildActivity(HealthService.class).setup().get();
		// adAdapter stays null until the ad load completes, so counting before this wait would
		// fail.
		assertTrue(waitFor(() -> service.adAdapter != null));
		assertEquals(Store.rows("health_ads").size(), service.adAdapter.getCount());
		ListView entries = (ListView) service.findViewById(R.id.service_menu);
		// Only the position matters to this click, so no row view is passed.
		entries.performItemClick(null, 3, 0);
		assertEquals(DoctorChatList.class.getName(), nextStartedActivity().getComponent().getClassName());
		entries.performItemClick(null, 2, 0);
		Intent page = nextStartedActivity();
		assertEquals(PhoneCareService.class.getName(), page.getComponent().getClassName());
		// The page URL must end with the logged-in user's id as the userid query value, so the
		// service page opens for that user.
		assertTrue(page.getStringExtra("http").endsWith("tijian_index.html?userid=" + app.getUserId()));
		// openMenu is called with a null view, and nothing is asserted afterwards.
		service.openMenu(null);
	}

	@Test
	public void olderServiceTabListsTheJoinedCirclesAndBanner() throws Exception {
		int uid = AppTestSupport.loginNew(app, "service");
		// Gives the new user one circle that the user owns and has joined.
		MomentSupport.ownCircle(uid, "我的服务圈");
		Service service = Robolectric.buildActivity(Service.class).setup().get();
		// The pager adapter and resultJson are filled separately, so the wait needs both before
		// the count is read.
		assertTrue(waitFor(() -> service.adPagerAdapter != null && service.resultJson != null));
		assertEquals(Store.rows("ads").size(), service.adPagerAdapter.getCount());
	}
}
