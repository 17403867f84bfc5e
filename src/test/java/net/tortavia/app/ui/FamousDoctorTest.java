/*
 * Goes from HealthFame's doctors' articles, filtered by department tags, to an article, its online
 * chat and the institution it belongs to, and checks following that institution through the
 * backend's ster_members rows. fame opens the list and waits until every mingyi row is loaded, the
 * tags are set and no load is running. tag clicks a tag cell built from the grid's adapter.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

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

/** Job 31: famous doctors' articles by department, an article's page, and following its institution. */
@RunWith(RobolectricTestRunner.class)
public class FamousDoctorTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private static HealthFame fame() {
		HealthFame fame = Robolectric.buildActivity(HealthFame.class).setup().get();
		// All three conditions have to hold before a tag is tapped: every article is loaded, the
		// tags are present and no load is in progress.
		assertTrue(waitFor(() -> fame.newsList.size() == Store.rows("mingyi").size() && fame.tagList != null && !fame.isLoading));
		return fame;
	}

	/** Taps the department tag at position. */
	private static void tag(HealthFame fame, int position) {
		GridView tags = (GridView) fame.headerView.findViewById(R.id.gv_tag_search);
		View tag = tags.getAdapter().getView(position, null, tags);
		tags.performItemClick(tag, position, 0);
	}

	@Test
	public void articleLeadsToItsInstitutionWhichIsFollowedAndUnfollowed() throws Exception {
		int uid = AppTestSupport.loginNew(app, "fame");
		HealthFame fame = fame();
		tag(fame, 1);
		// Tag 1 filters the list down to one article, from the 内分泌科 department.
		assertTrue(waitFor(() -> fame.newsList.size() == 1));
		assertEquals("内分泌科", fame.newsList.get(0).get("classnavicontent"));
		// The article's page is opened from list position 1 with a null view.
		fame.listView.performItemClick(null, 1, 0);
		HealthFameCout article = started(HealthFameCout.class);

		article.findViewById(R.id.toonline).performClick();
		HealthFameOnline online = started(HealthFameOnline.class);
		int before = online.commentContainer.getChildCount();
		// An empty message is refused with a toast; only a typed message adds views to the
		// comments.
		online.sendButton.performClick();
		assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) online.findViewById(R.id.comment_edit_input)).setText("请问李医生出诊时间");
		online.sendButton.performClick();
		assertTrue(online.commentContainer.getChildCount() > before);

		article.findViewById(R.id.button1).performClick();
		SubscribeJiGouActivity jigou = started(SubscribeJiGouActivity.class);
		// The institution loads asynchronously, and its name appearing marks that it has arrived.
		assertTrue(waitFor(() -> "体检中心".equals(jigou.nameView.getText().toString())));
		assertEquals("关注", jigou.followButton.getText().toString());
		jigou.followButton.performClick();
		// Following switches the button text and adds one ster_members row for the user; pressing
		// the button again removes that row.
		assertTrue(waitFor(() -> "取消关注".equals(jigou.followButton.getText().toString())));
		assertEquals(1, Store.findAll("ster_members", "mem_userid", uid).size());
		jigou.followButton.performClick();
		assertTrue(waitFor(() -> "关注".equals(jigou.followButton.getText().toString())));
		assertTrue(Store.findAll("ster_members", "mem_userid", uid).isEmpty());
	}

	@Test
	public void departmentWithoutArticlesIsToldSo() throws Exception {
		AppTestSupport.loginNew(app, "fame");
		HealthFame fame = fame();
		// The first tag is renamed to a department with no articles, so the tap finds nothing and
		// the toast names that department.
		fame.tagList.set(0, "眼科");
		tag(fame, 0);
		assertTrue(waitFor(() -> "亲!眼科没有信息哦".equals(ShadowToast.getTextOfLatestToast())));
	}
}
