/*
 * Lists a logged-in user's health reports in ReportListActivity, from rows written into Store.
 * Clicking a report starts PhoneCareService, carrying the report's url and title, and that
 * screen's web view loads the url. A second test shows a user outside the family and expects a
 * toast refusing the request, with an empty list.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;

/** Job 11: a member's health reports, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ReportListTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void reportsAreListedAndOpenTheirPage() throws Exception {
		// FamilySupport.login returns the user id as a String, and the report row is keyed by that
		// id.
		String uid = FamilySupport.login(app);
		Store.insert("report", "id", new JSONObject().put("userid", uid).put("title", "血压周报")
				.put("report_url", "http://app.example/report/1.html").put("report_type", 1).put("addtime", "2024-05-01")
				.put("laiyuan", "社区医生").put("data", "本周血压平稳").put("status", "正常"));
		ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
		assertTrue(waitFor(() -> list.reports.size() == 1));
		// The click goes straight to position 0 with no row view, which is enough for the list's
		// click handler.
		list.refreshListView.getRefreshableView().performItemClick(null, 0, 0);
		Intent page = nextStartedActivity();
		assertEquals(PhoneCareService.class.getName(), page.getComponent().getClassName());
		assertEquals("http://app.example/report/1.html", page.getStringExtra("http"));
		assertEquals("血压周报", page.getStringExtra("title"));
		PhoneCareService web = Robolectric.buildActivity(PhoneCareService.class, page).setup().get();
		// The web view's last loaded url must be the report url passed in the "http" extra.
		assertEquals("http://app.example/report/1.html", Shadows.shadowOf(web.webView).getLastLoadedUrl());
	}

	@Test
	public void reportsOfSomeoneOutsideTheFamilyAreRefused() throws Exception {
		FamilySupport.login(app);
		// A new user is added with a nanoTime suffix that keeps the name unique, and that user,
		// who has no family link to the logged-in user, is shown.
		FamilySupport.show(String.valueOf(Store.addUser("stranger" + System.nanoTime(), "x").getInt("uid")), "stranger");
		ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
		assertTrue(waitFor(() -> "TA不是您的家人".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, list.reports.size());
	}
}
