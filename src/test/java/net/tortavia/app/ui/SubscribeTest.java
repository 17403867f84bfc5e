/*
 * Follows an institution's account, starting from an empty subscription list. The test searches
 * for the account, opens and follows it, and then sees it with its latest message. It opens the
 * account's messages and the first item of its first menu, which loads a web page. A second test
 * checks that an empty message is refused and that the scan button opens the QR scanner.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import com.zijunlin.Zxing.Demo.CaptureActivity;

import yx.nianjia.com.cnn.R;

/** Job 33: find an institution's account, follow it, read its messages and open its menu pages. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * The list adapter is set only once the subscriptions have loaded, so callers get a screen
	 * that is ready to read.
	 */
	private static SubscribeListActivity subscriptions() {
		SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class).setup().get();
		assertTrue(waitFor(() -> list.adapter != null));
		return list;
	}

	@Test
	public void foundAccountIsFollowedAndItsMessagesAndMenuOpen() throws Exception {
		int uid = AppTestSupport.loginNew(app, "subscribe");
		// Posts a message as account 1. It later appears as that account's latest text in the
		// followed list.
		MomentSupport.post(uid, 1, "本周六社区义诊");
		SubscribeListActivity list = subscriptions();
		// A fresh user follows no accounts yet.
		assertEquals(0, list.items.size());

		list.findViewById(R.id.ib_share).performClick();
		SubscribeSearchActivity search = started(SubscribeSearchActivity.class);
		((EditText) search.findViewById(R.id.et_search)).setText("社区");
		// search is called directly, with null for the view argument.
		search.search(null);
		// Running the main looper for 10 ms lets the search work posted to it start before the
		// test waits for results.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(waitFor(() -> search.items.size() == 1));
		search.listView.performItemClick(null, 0, 0);
		SubscribeJiGouActivity account = started(SubscribeJiGouActivity.class);
		assertEquals("社区健康服务中心", account.nameView.getText().toString());
		account.followButton.performClick();
		// After following, the button offers to unfollow.
		assertTrue(waitFor(() -> "取消关注".equals(account.followButton.getText().toString())));

		SubscribeListActivity followed = subscriptions();
		assertTrue(waitFor(() -> followed.items.size() == 1));
		// text3 of the list row holds the account's latest message.
		assertEquals("本周六社区义诊", ((HashMap) followed.items.get(0)).get("text3"));
		followed.listView.performItemClick(null, 0, 0);
		SubscribeActivity messages = started(SubscribeActivity.class);
		// The followed row opens messages with the account's id, "1".
		assertEquals("1", messages.getIntent().getStringExtra("id"));
		assertTrue(waitFor(() -> "服务".equals(messages.infoViews[0].getText().toString())));
		assertTrue(waitFor(() -> messages.contentLayout.getChildCount() >= 2));

		// Tapping the first menu opens a popup. Its first child opens a details page, which is
		// checked by the URL its web view loads.
		messages.infoViews[0].performClick();
		PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
		SubscribeDetailsActivity page = started(SubscribeDetailsActivity.class);
		assertEquals("http://app.example/html/conncern/guanai_index.html", Shadows.shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void emptyMessageIsRefusedAndTheScannerOpens() throws Exception {
		AppTestSupport.loginNew(app, "subscribe");
		// Messages opened for account 2, with nothing typed.
		SubscribeActivity messages = Robolectric.buildActivity(SubscribeActivity.class,
				new Intent(app, SubscribeActivity.class).putExtra("id", "2")).setup().get();
		// An empty message is refused before sending.
		messages.submitButton.performClick();
		assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());

		subscriptions().findViewById(R.id.iv_subscribe_saomiao).performClick();
		assertEquals(CaptureActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}
}
