/*
 * Opens the viewer from a post's thumbnail. The test logs in and has a second user post in a
 * circle made with the logged-in uid. It gives that post two pictures, marks it a favourite and
 * opens MyCollection. It then taps the second thumbnail and checks that ImageShower is asked for
 * both picture URLs and starts at index 1.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import net.tortavia.app.AppContext;

import yx.nianjia.com.cnn.R;

/** Job 51 from a list of circle posts (job 45's favourites): a post's thumbnail opens the viewer on its pictures. */
@RunWith(RobolectricTestRunner.class)
public class TopicImageTest {
	@Test
	public void aThumbnailOpensTheViewerAtItsPicture() throws Exception {
		// The logged-in user owns the favourite; the post itself belongs to a separate new user.
		int uid = CircleSupport.login((AppContext) RuntimeEnvironment.getApplication());
		int art = CircleSupport.post(CircleSupport.newUser(), CircleSupport.circle("图片圈", uid, 0), "有图的帖子");
		String first = "http://api.example/upload/catalogue/topic1.png";
		String second = "http://api.example/upload/catalogue/topic2.png";
		// The two picArr entries are put directly on the stored article row, each with the same
		// URL as path and readme.
		Store.find("quanzi_article", "fs_art_id", art).put("picArr", new JSONArray()
				.put(new JSONObject().put("file_path", first).put("file_readme", first))
				.put(new JSONObject().put("file_path", second).put("file_readme", second)));
		// This favourite row is what makes the post appear in MyCollection.
		Store.insert("quanzi_favorite", "id", new JSONObject().put("fs_art_id", art).put("userid", uid));

		MyCollection kept = Robolectric.buildActivity(MyCollection.class).setup().get();
		assertTrue(waitFor(() -> kept.adapter != null));
		// A throwaway FrameLayout serves as parent so the row can be inflated outside a laid-out
		// list.
		View row = kept.adapter.getView(0, null, new FrameLayout(kept));
		// Only two pictures exist, so the third thumbnail slot must be hidden.
		assertEquals(View.GONE, row.findViewById(R.id.topic_iv_pic3).getVisibility());
		row.findViewById(R.id.topic_iv_pic2).performClick();
		Intent shown = nextStartedActivity();
		assertEquals(ImageShower.class.getName(), shown.getComponent().getClassName());
		assertEquals(Arrays.asList(first, second), shown.getStringArrayListExtra("images"));
		// The second thumbnail maps to index 1 of the image list.
		assertEquals(1, shown.getIntExtra("position", -1));
	}
}
