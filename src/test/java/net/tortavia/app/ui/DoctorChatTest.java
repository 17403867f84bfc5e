/*
 * Drives the doctor-consultation screens against the in-memory Store: the question list, the ask
 * screen, the chat, the rating screen, the doctor list and intro, and the history. A chunyu_paid
 * row for the user decides whether a question may be posted. The ask screen hands the new
 * problem_id back as its result, and the list opens the chat from that result. Problems are plain
 * JSONObjects held by the Store, so the test reads updates such as the rating straight from the
 * object it seeded or fetched.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 30: ask a doctor (a paid service), follow up in the chat, rate the answer; browse doctors and history. */
@RunWith(RobolectricTestRunner.class)
public class DoctorChatTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/** The question list, loaded. */
	private static DoctorChatList questions() {
		DoctorChatList list = Robolectric.buildActivity(DoctorChatList.class).setup().get();
		// lastId turns positive once the first page has loaded, which marks the list as ready.
		assertTrue(waitFor(() -> list.lastId > 0));
		return list;
	}

	/** Opens the ask screen from the question list. */
	private static DoctorChatContentStart ask(DoctorChatList list) {
		list.findViewById(R.id.ll_tiwen).performClick();
		return started(DoctorChatContentStart.class);
	}

	@Test
	public void paidQuestionIsFollowedUpAndRated() throws Exception {
		int uid = AppTestSupport.loginNew(app, "doctor");
		// The payment row stores the user id as a string.
		Store.insert("chunyu_paid", "id", Jsp.obj("userid", String.valueOf(uid)));
		DoctorChatList list = questions();
		DoctorChatContentStart start = ask(list);
		((EditText) start.findViewById(R.id.edit_content)).setText("最近总是头疼，晚上也睡不好，该怎么办");
		((EditText) start.findViewById(R.id.edit_item)).setText("62");
		File photo = new File(app.getCacheDir(), "tongue.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A 40x40 bitmap compressed to JPEG gives the upload a real image.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		start.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		start.findViewById(R.id.tv_post).performClick();
		// The post shows its toast synchronously, before the screen finishes.
		assertEquals("问题已提交", ShadowToast.getTextOfLatestToast());
		assertTrue(waitFor(start::isFinishing));
		JSONObject problem = Store.findAll("problems", "userid", uid).get(0);
		assertEquals(62, problem.optInt("age"));
		// the picked picture goes up with the question
		assertFalse(problem.optString("problem_image").isEmpty());
		Intent result = Shadows.shadowOf(start).getResultIntent();
		// The result carries the new problem's id under "id".
		assertEquals(problem.optInt("problem_id"), result.getIntExtra("id", 0));

		// Hands the result to the list by hand. The list reacts by opening the chat for that
		// problem.
		Shadows.shadowOf(list).receiveResult(new Intent(list, DoctorChatContentStart.class), Activity.RESULT_OK, result);
		DoctorChatContent chat = started(DoctorChatContent.class);
		// The chat opens holding one message, the question itself.
		assertTrue(waitFor(() -> chat.messages.size() == 1));
		chat.messageInput.setText("吃了止痛药也没用");
		chat.findViewById(R.id.btn_sendMsg).performClick();
		// The follow-up makes two messages stored for the problem.
		assertTrue(waitFor(() -> Store.findAll("problem_messages", "problem_id", problem.opt("problem_id")).size() == 2));

		chat.findViewById(R.id.btn_pinglun).performClick();
		DoctorChatContentEnd end = started(DoctorChatContentEnd.class);
		end.findViewById(R.id.iv_xing5).performClick();
		((EditText) end.findViewById(R.id.edit_content)).setText("很有帮助");
		end.findViewById(R.id.btn_ok).performClick();
		assertTrue(waitFor(end::isFinishing));
		// The rating is written into the Store's problem object, the same one held here.
		assertEquals(5, problem.optInt("problem_star"));
		assertEquals(1, problem.optInt("yi_pinglun"));
	}

	@Test
	public void unpaidShortAndUnratedAreRefused() throws Exception {
		int uid = AppTestSupport.loginNew(app, "doctor");
		DoctorChatContentStart start = ask(questions());
		((EditText) start.findViewById(R.id.edit_content)).setText("最近总是头疼，晚上也睡不好，该怎么办");
		start.findViewById(R.id.tv_post).performClick();
		// Without a payment row the post opens a popup and the screen stays open.
		assertTrue(start.popupWindow.isShowing());
		assertFalse(start.isFinishing());

		Store.insert("chunyu_paid", "id", Jsp.obj("userid", String.valueOf(uid)));
		DoctorChatList list = questions();
		list.listView.doPullRefreshing(true, 0);
		// A pull-to-refresh stores the paid state in the "yimai" preference, which the next ask
		// screen reads.
		assertTrue(waitFor(() -> list.getPrefInt("yimai", 0) == 1));
		start = ask(list);
		((EditText) start.findViewById(R.id.edit_content)).setText("头疼");
		start.findViewById(R.id.tv_post).performClick();
		// Text this short is refused by the length check, and nothing is stored.
		assertEquals("请详细描述您的问题（15字以上）", ShadowToast.getTextOfLatestToast());
		assertTrue(Store.findAll("problems", "userid", uid).isEmpty());

		JSONObject problem = Store.insert("problems", "problem_id", Jsp.obj("userid", String.valueOf(uid), "doctor_id", 1,
				"problem_title", "问题", "yi_pinglun", 0));
		DoctorChatContentEnd end = Robolectric.buildActivity(DoctorChatContentEnd.class,
				new Intent(app, DoctorChatContentEnd.class).putExtra("problem_id", problem.optInt("problem_id"))).setup().get();
		end.findViewById(R.id.iv_xing1).performClick();
		end.findViewById(R.id.btn_ok).performClick();
		assertTrue(waitFor(() -> "请选择评价星级".equals(ShadowToast.getTextOfLatestToast())));
		// After this attempt the problem is still unrated.
		assertEquals(0, problem.optInt("yi_pinglun"));
	}

	@Test
	public void doctorsAnswersAndTheUsersHistoryAreListed() throws Exception {
		int uid = AppTestSupport.loginNew(app, "doctor");
		// A problem assigned to doctor 2, used below to look for it under that doctor's answers.
		JSONObject problem = Store.insert("problems", "problem_id", Jsp.obj("userid", String.valueOf(uid), "doctor_id", 2,
				"problem_title", "血糖偏高怎么办", "yi_pinglun", 0));
		DoctorChatList list = questions();
		list.findViewById(R.id.ll_doctor_list).performClick();
		DoctorList doctors = started(DoctorList.class);
		assertTrue(waitFor(() -> doctors.doctorList.size() == Store.rows("doctors").size()));
		// Position 1 opens the doctor whose id is "2".
		doctors.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
		DoctorIntro intro = started(DoctorIntro.class);
		assertEquals("2", intro.getIntent().getStringExtra("id"));
		// The intro lists this doctor's answers, and the seeded problem title is among them.
		assertTrue(waitFor(() -> intro.listItems.stream().anyMatch(d -> "血糖偏高怎么办".equals(((net.velsaro.app.api.Doc) d).get("title")))));
		intro.findViewById(R.id.img_history).performClick();
		assertEquals("2", started(DoctorIntro.class).getIntent().getStringExtra("id"));

		list.findViewById(R.id.img_history).performClick();
		DoctorChatHistory history = started(DoctorChatHistory.class);
		// The history shows the single problem seeded for this user.
		assertTrue(waitFor(() -> history.items.size() == 1));
		assertEquals(problem.optString("problem_id"), ((net.velsaro.app.api.Doc) history.items.get(0)).get("problem_id"));
	}
}
