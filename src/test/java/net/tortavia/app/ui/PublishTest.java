/*
 * Covers posting to a circle from QuanZi's post button and publishing a topic from
 * AddTopicActivity. postScreen opens the circle page, waits until the post button is shown, clicks
 * it, and returns the Post activity it started. A circle post is stored only after
 * MomentSupport.runUpload runs the upload. An empty post is stopped by toasts and starts no
 * service. The last test feeds a picture back through onActivityResult and checks that the screen
 * keeps its own copy, leaving the picked file unchanged.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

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

import yx.nianjia.com.cnn.R;

/** Job 43: a member posts to a circle from its page (through AppService), and a topic of no circle is published. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * The test polls until the post button is shown before clicking it, then takes the Post
	 * activity that this click started.
	 */
	private Post postScreen(int fsId) {
		QuanZi circle = Robolectric.buildActivity(QuanZi.class, new Intent(app, QuanZi.class).putExtra("fsid", fsId)).setup().get();
		assertTrue(waitFor(() -> circle.findViewById(R.id.quan_btn_post).isShown()));
		circle.findViewById(R.id.quan_btn_post).performClick();
		return started(Post.class);
	}

	@Test
	public void aMemberPostsToTheCircle() throws Exception {
		int uid = CircleSupport.login(app);
		int fsId = CircleSupport.circle("发帖圈", uid, 0);
		Post post = postScreen(fsId);
		((EditText) post.findViewById(R.id.post_et_title)).setText("今日步数");
		((EditText) post.findViewById(R.id.post_et_content)).setText("一万二千步");
		post.findViewById(R.id.post_tv_post).performClick();
		// The article reaches Store only after runUpload, so it is then polled for by user id.
		MomentSupport.runUpload(app);
		assertTrue(waitFor(() -> Store.find("quanzi_article", "userid", uid) != null));
		JSONObject stored = Store.find("quanzi_article", "userid", uid);
		assertEquals(fsId, stored.getInt("fs_id"));
		assertEquals("今日步数", stored.getString("article_title"));
	}

	@Test
	public void aPostNeedsATitleAndText() throws Exception {
		int uid = CircleSupport.login(app);
		Post post = postScreen(CircleSupport.circle("空帖圈", uid, 0));
		// The title is checked before the text: the first press reports the missing title, and the
		// second press, with a title, reports the missing text.
		post.findViewById(R.id.post_tv_post).performClick();
		assertEquals("要加标题哦", ShadowToast.getTextOfLatestToast());
		((EditText) post.findViewById(R.id.post_et_title)).setText("标题");
		post.findViewById(R.id.post_tv_post).performClick();
		assertEquals("写点什么吧", ShadowToast.getTextOfLatestToast());
		// Neither refused press may start the upload service.
		assertNull(Shadows.shadowOf(app).getNextStartedService());
	}

	@Test
	public void aTopicIsPublished() throws Exception {
		int uid = CircleSupport.login(app);
		AddTopicActivity topic = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
		topic.findViewById(R.id.btn_publish).performClick();
		// Publishing with neither text nor picture is refused with a toast.
		assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
		((EditText) topic.findViewById(R.id.et_content)).setText("大家早上好");
		topic.findViewById(R.id.btn_publish).performClick();
		assertTrue(waitFor(topic::isFinishing));
		// A published topic is stored with fs_type 4.
		assertEquals(4, Store.find("quanzi_article", "userid", uid).getInt("fs_type"));
	}

	@Test
	public void aPictureFromTheLibraryIsAddedAsACopy() throws Exception {
		CircleSupport.login(app);
		// A 40 by 40 JPEG is written to the cache directory to act as a picture from the library.
		File photo = new File(app.getCacheDir(), "library.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		byte[] original = Files.readAllBytes(photo.toPath());
		AddTopicActivity topic = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
		topic.findViewById(R.id.ib_img1).performClick();
		// The result a picker would return is delivered directly, with request code 0 and the
		// file's Uri as the data.
		topic.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(1, topic.imageFiles.size());
		// The screen holds a different file from the one picked, and the picked file's bytes are
		// left unchanged.
		assertNotEquals(photo, topic.imageFiles.get(0));
		assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
	}
}
