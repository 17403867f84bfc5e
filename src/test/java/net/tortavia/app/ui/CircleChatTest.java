/*
 * Sends text and a photo from the circle chat screen (FriendSterNew) and checks the message list
 * and the stored ster_chat rows. A photo arrives through onActivityResult as a file Uri. It is
 * uploaded, and the stored content is the resulting URL. An empty message is refused before
 * anything is stored.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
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

/** Job 35: chat with a service circle, by text and by photo. */
@RunWith(RobolectricTestRunner.class)
public class CircleChatTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private FriendSterNew open() {
		// The circle comes in as a JSON string. Its name becomes the screen's title.
		Intent intent = new Intent(app, FriendSterNew.class).putExtra("friendster", "{\"fs_id\":2,\"name\":\"体检中心\"}");
		return Robolectric.buildActivity(FriendSterNew.class, intent).setup().get();
	}

	@Test
	public void textAndPhotoAreSentAndShown() throws Exception {
		int uid = AppTestSupport.loginNew(app, "chat");
		FriendSterNew chat = open();
		assertEquals("体检中心", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请问周末开门吗");
		chat.findViewById(R.id.btn_sendtext).performClick();
		assertTrue(waitFor(() -> chat.messages.size() == 1));
		ListView list = chat.findViewById(R.id.listview);
		// Builds row 0 from the adapter to read the text it shows.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("请问周末开门吗", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());

		File photo = new File(app.getCacheDir(), "photo.jpg");
		// A few bytes written to a cache file are enough for the upload to accept.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
		}
		// Calls the result handler directly, as if a picker had returned this file.
		chat.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(waitFor(() -> chat.messages.size() == 2));
		List<JSONObject> sent = Store.findAll("ster_chat", "userid", uid);
		assertEquals("请问周末开门吗", sent.get(0).getString("content"));
		// Rows come back in insertion order. The photo row stores the upload URL, not the file
		// path.
		assertTrue(sent.get(1).getString("content").startsWith("http://api.example/upload/"));
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		int uid = AppTestSupport.loginNew(app, "chat");
		FriendSterNew chat = open();
		chat.findViewById(R.id.btn_sendtext).performClick();
		// The empty check shows its toast synchronously, so no wait is needed.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertTrue(Store.findAll("ster_chat", "userid", uid).isEmpty());
	}
}
