package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

/** Job 29: the service pages in the app's web view, whose androidcallback:// links talk back to the app. */
@RunWith(RobolectricTestRunner.class)
public class HealthPageTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	private static final String SHOP = "http://www.healthapp.example/shop";

	/**
	 * Builds a fresh PhoneCareService and runs it through setup (create, start, resume), so its
	 * web view has already been asked to load SHOP before any test checks it.
	 */
	private PhoneCareService page() {
		return Robolectric.buildActivity(PhoneCareService.class,
				new Intent(app, PhoneCareService.class).putExtra("http", SHOP).putExtra("title", "健康商城")).setup().get();
	}

	@Test
	public void pageLinksLoadInPlaceAndItsCallbackAddsAFamilyMember() throws Exception {
		AppTestSupport.loginNew(app, "page");
		PhoneCareService page = page();
		assertEquals(SHOP, Shadows.shadowOf(page.webView).getLastLoadedUrl());
		WebViewClient client = Shadows.shadowOf(page.webView).getWebViewClient();
		// A true result means the client handled the link itself instead of leaving it to the web
		// view; the next assertion shows it then loaded that same URL in place.
		assertTrue(client.shouldOverrideUrlLoading(page.webView, SHOP + "?id=2"));
		assertEquals(SHOP + "?id=2", Shadows.shadowOf(page.webView).getLastLoadedUrl());

		// The payload is the JSON {"type":true,"fs_id":7}, URL-encoded after the scheme; the
		// assertions below expect fs_id 7 to arrive as the int extra "fsid".
		client.shouldOverrideUrlLoading(page.webView, "androidcallback://" + URLEncoder.encode("{\"type\":true,\"fs_id\":7}", "utf-8"));
		Intent next = nextStartedActivity();
		assertEquals(AddFamilyMember.class.getName(), next.getComponent().getClassName());
		assertEquals(7, next.getIntExtra("fsid", 0));
	}

	@Test
	public void badCallbackClosesThePage() throws Exception {
		AppTestSupport.loginNew(app, "page");
		PhoneCareService page = page();
		// "{oops" is not valid JSON, so the callback cannot be read; the screen is expected to
		// toast "Service Error" and finish.
		Shadows.shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "androidcallback://{oops");
		assertEquals("Service Error", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());

		// WebBrowser is started with the same extras and must pass the same checks as
		// PhoneCareService.
		WebBrowser browser = Robolectric.buildActivity(WebBrowser.class,
				new Intent(app, WebBrowser.class).putExtra("http", SHOP).putExtra("title", "健康商城")).setup().get();
		assertEquals(SHOP, Shadows.shadowOf(browser.webView).getLastLoadedUrl());
		// a volume key leaves the page open
		browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(browser.isFinishing());
		// The same malformed callback that PhoneCareService got must also close WebBrowser, which
		// the volume key above had left open.
		Shadows.shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "androidcallback://{oops");
		assertTrue(browser.isFinishing());
	}
}
