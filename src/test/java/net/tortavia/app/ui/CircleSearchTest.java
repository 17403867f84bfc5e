/*
 * Runs MiaoquanSearchActivity by typed text (type 1) and by tag (type 2), and
 * QuanziFromTypeActivity by category, against the Store. Results arrive asynchronously, and each
 * result adapter stays null until they land, which is what the waits watch for. The search helper
 * builds a new activity for every query, so a second search does not reuse the first screen.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.tortavia.app.AppContext;

import yx.nianjia.com.cnn.R;

/** Job 41: finding circles by a typed text, by a category and posts by a tag. */
@RunWith(RobolectricTestRunner.class)
public class CircleSearchTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private MiaoquanSearchActivity search(int type, String text) {
		// The type extra picks the mode: 1 searches circles by text, 2 browses tags.
		Intent intent = new Intent(app, MiaoquanSearchActivity.class).putExtra("type", type);
		MiaoquanSearchActivity search = Robolectric.buildActivity(MiaoquanSearchActivity.class, intent).setup().get();
		((EditText) search.findViewById(R.id.search_et_keyword)).setText(text);
		search.findViewById(R.id.search_btn_go).performClick();
		return search;
	}

	@Test
	public void typedTextFindsTheCirclesNamedSo() throws Exception {
		CircleSupport.login(app);
		MiaoquanSearchActivity search = search(1, "糖友");
		// The adapter is created only when results arrive.
		assertTrue(waitFor(() -> search.quanziAdapter != null));
		assertEquals(1, search.quanziAdapter.getCount());
		assertEquals(102, search.quanziAdapter.getItemId(0));
		// joined from its row, the circle shows as joined when the row is bound again
		search.quanziAdapter.getView(0, null, null).findViewById(R.id.ib_add).performClick();
		// The row is rebuilt from the adapter, so the check sees the joined state the adapter now
		// holds, not the clicked view.
		assertTrue(waitFor(() -> search.quanziAdapter.getView(0, null, null).findViewById(R.id.tv_added).getVisibility() == View.VISIBLE));

		// Toasts are read globally, so the new screen's "no result" toast can be polled without
		// keeping a reference to it.
		search(1, "没有这个圈子");
		assertTrue(waitFor(() -> "没有匹配的搜索结果".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void aTagFindsThePostsOfItsCircles() throws Exception {
		int uid = CircleSupport.login(app);
		// Role 0 makes the user a plain member of the new circle, which carries the tag set by
		// CircleSupport.
		int fsId = CircleSupport.circle("标签圈", uid, 0);
		CircleSupport.post(uid, fsId, "晨跑打卡");
		Intent intent = new Intent(app, MiaoquanSearchActivity.class).putExtra("type", 2).putExtra("fs_id", 0);
		MiaoquanSearchActivity search = Robolectric.buildActivity(MiaoquanSearchActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> search.tagList != null && search.tagList.contains("运动")));
		// Clicks the grid position at which the tag appears in the loaded list.
		search.tagGrid.performItemClick(null, search.tagList.indexOf("运动"), 0);
		assertTrue(waitFor(() -> search.topicAdapter != null));
		assertEquals("晨跑打卡", search.topicAdapter.getItem(0).getString("article_title"));
	}

	@Test
	public void aCategoryListsItsCircles() throws Exception {
		CircleSupport.login(app);
		Intent intent = new Intent(app, QuanziFromTypeActivity.class).putExtra("type", 1).putExtra("search_key", "慢病管理");
		QuanziFromTypeActivity type = Robolectric.buildActivity(QuanziFromTypeActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> type.adapter != null));
		// Two circles are filed under this category in the seeded data.
		assertEquals(2, type.adapter.getCount());
	}
}
