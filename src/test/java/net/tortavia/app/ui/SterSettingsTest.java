/*
 * Tests what the owner and a member of a circle may do from the circle's settings. The settings()
 * helper opens the circle page, waits for its first fragment to load the circle JSON and passes
 * that JSON to SterSettings. The owner edits the note and labels through their own screens and
 * opens the member list. A member's tap on the note entry starts nothing, and a note sent straight
 * from SterNote is refused by the server.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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

/** Job 44: the circle's owner changes its note and labels and sees its members; a member may not. */
@RunWith(RobolectricTestRunner.class)
public class SterSettingsTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/** The settings of the circle, opened with the circle as its page loaded it. */
	private SterSettings settings(int fsId) {
		// Waiting for fragments[0]'s JSON is needed because settings() hands that JSON to
		// SterSettings; before it loads, getJson() would be null.
		QuanZi circle = Robolectric.buildActivity(QuanZi.class, new Intent(app, QuanZi.class).putExtra("fsid", fsId)).setup().get();
		assertTrue(waitFor(() -> circle.fragments[0] != null && circle.fragments[0].getJson() != null));
		Intent intent = new Intent(app, SterSettings.class).putExtra("ster", circle.fragments[0].getJson().toString());
		return Robolectric.buildActivity(SterSettings.class, intent).setup().get();
	}

	@Test
	public void theOwnerChangesNoteAndLabelsAndSeesTheMembers() throws Exception {
		int uid = CircleSupport.login(app);
		// The last argument is 1 in this test and 0 in the member test, and this test treats 1 as
		// the owner.
		int fsId = CircleSupport.circle("管理圈", uid, 1);
		SterSettings settings = settings(fsId);

		settings.findViewById(R.id.setting_ll_note).performClick();
		SterNote note = started(SterNote.class);
		((EditText) note.findViewById(R.id.ster_et_note)).setText("每周日集合");
		note.findViewById(R.id.ster_tv_submit).performClick();
		assertTrue(waitFor(note::isFinishing));
		// The note is stored on the circle's quanzi row.
		assertEquals("每周日集合", Store.find("quanzi", "fs_id", fsId).getString("fs_note"));

		settings.findViewById(R.id.setting_ll_label).performClick();
		SterLabel label = started(SterLabel.class);
		((EditText) label.findViewById(R.id.ster_et_label)).setText("夜跑");
		// The label must be added to the list before submitting. The stored tag then joins the
		// existing 运动 and the new 夜跑 with a comma.
		label.findViewById(R.id.ster_btn_add).performClick();
		label.findViewById(R.id.ster_tv_submit).performClick();
		assertTrue(waitFor(label::isFinishing));
		assertEquals("运动,夜跑", Store.find("quanzi", "fs_id", fsId).getString("fs_tag"));

		settings.findViewById(R.id.setting_ll_member).performClick();
		SterMember members = started(SterMember.class);
		// The member list holds one entry, the user who owns the circle.
		assertTrue(waitFor(() -> members.adapter != null && members.adapter.getCount() == 1));
	}

	@Test
	public void aMemberMayNotChangeTheNote() throws Exception {
		int uid = CircleSupport.login(app);
		int fsId = CircleSupport.circle("旁观圈", uid, 0);
		settings(fsId).findViewById(R.id.setting_ll_note).performClick();
		// For a member, tapping the note entry starts no screen.
		assertNull(Shadows.shadowOf(app).getNextStartedActivity());
		// SterNote is opened directly, with only the fs_id in its JSON, so the refusal must come
		// from the server rather than the settings screen.
		Intent intent = new Intent(app, SterNote.class).putExtra("ster", "{\"fs_id\":" + fsId + "}");
		SterNote note = Robolectric.buildActivity(SterNote.class, intent).setup().get();
		((EditText) note.findViewById(R.id.ster_et_note)).setText("改一下");
		note.findViewById(R.id.ster_tv_submit).performClick();
		assertTrue(waitFor(() -> "只有圈子管理员才能修改".equals(ShadowToast.getTextOfLatestToast())));
		// The refused change leaves the note empty.
		assertEquals("", Store.find("quanzi", "fs_id", fsId).getString("fs_note"));
	}
}
