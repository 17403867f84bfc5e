/*
 * Books exam packages through the appointment list and the booking form, then checks the backend's
 * yuyue rows and the screens that follow. appointments opens MyAppointment and waits until its
 * adapter holds one row per exam_packages row. form clicks a row and returns the Tijianyuyuexinxi
 * screen that the click started. fill types the same sex, age and phone each time, and only the
 * name varies. Each test logs in a new user first, so bookings are looked up by that user's id.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 32: book an exam package from the appointment list, see the booking, cancel it. */
@RunWith(RobolectricTestRunner.class)
public class ExamBookingTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private static MyAppointment appointments() {
		MyAppointment list = Robolectric.buildActivity(MyAppointment.class).setup().get();
		// The list fills asynchronously; comparing it with the store's row count waits until every
		// package is present.
		assertTrue(waitFor(() -> list.listAdapter != null && list.listAdapter.getCount() == Store.rows("exam_packages").size()));
		return list;
	}

	/** Opens the booking form of the package at position of the appointment list. */
	private static Tijianyuyuexinxi form(MyAppointment list, int position) {
		// A real row view is built from the adapter, so the click listener gets the view that a
		// tap would give.
		list.listView.performItemClick(list.listAdapter.getView(position, null, list.listView), position, 0);
		return started(Tijianyuyuexinxi.class);
	}

	private static void fill(Tijianyuyuexinxi form, String name) {
		form.nameEdit.setText(name);
		form.sexView.setText("女");
		form.ageEdit.setText("58");
		form.phoneEdit.setText("13800000001");
	}

	@Test
	public void bookedPackageIsShownAndCancelled() throws Exception {
		// loginNew returns the new user's id, which is used below to find that user's bookings.
		int uid = AppTestSupport.loginNew(app, "exam");
		// Position 1 is the package that is stored below with pro_id 2.
		Tijianyuyuexinxi form = form(appointments(), 1);
		fill(form, "王芳");
		form.findViewById(R.id.tv_yuyuexinxi_date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 2 is March, and the form shows the date
		// unpadded as 2015-3-20.
		date.updateDate(2015, 2, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "2015-3-20".equals(form.dateView.getText().toString())));
		form.submitButton.performClick();
		Intent next = nextStartedActivity();
		// A successful submit moves straight to TijianIntro.
		assertEquals(TijianIntro.class.getName(), next.getComponent().getClassName());
		JSONObject booking = Store.findAll("yuyue", "userid", uid).get(0);
		assertEquals("2", booking.optString("pro_id"));
		// The sex typed as 女 is stored as code 2.
		assertEquals("2", booking.optString("sex"));
		assertEquals("2015-3-20", booking.optString("tijian_date"));

		// A fresh list is opened, and the pull refresh reloads it so that row 1 shows the booked
		// status.
		MyAppointment list = appointments();
		list.refreshList.doPullRefreshing(true, 0);
		assertTrue(waitFor(() -> "已预约".equals(((TextView) list.listAdapter.getView(1, null, list.listView)
				.findViewById(R.id.tv_tijian_zhuangtai)).getText().toString())));
		// A booked row opens TijianIntro with the booking's yuyue_id instead of opening a new
		// form.
		list.listView.performItemClick(list.listAdapter.getView(1, null, list.listView), 1, 0);
		TijianIntro intro = started(TijianIntro.class);
		assertEquals(booking.optString("yuyue_id"), intro.getIntent().getStringExtra("yuyueid"));
		assertTrue(waitFor(() -> "中老年体检套餐".equals(intro.titleText.getText().toString())));
		// The intro lists two items, and the first one holds the booked person's name.
		assertEquals(2, intro.listItems.size());
		assertTrue(intro.listItems.get(0).get("content").contains("王芳"));

		intro.findViewById(R.id.rl_intro).performClick();
		TijianTable table = started(TijianTable.class);
		// The table loads asynchronously, so the test only waits for a non-empty list.
		assertTrue(waitFor(() -> table.listItems.size() > 0));

		// Cancelling asks for confirmation; the positive button deletes the booking and closes the
		// intro.
		intro.cancelButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(intro::isFinishing));
		assertTrue(Store.findAll("yuyue", "userid", uid).isEmpty());
	}

	@Test
	public void missingNameAndSecondBookingAreRefused() throws Exception {
		AppTestSupport.loginNew(app, "exam");
		Tijianyuyuexinxi form = form(appointments(), 0);
		fill(form, "");
		form.submitButton.performClick();
		assertEquals("体检人名称不能为空", ShadowToast.getTextOfLatestToast());
		// A refused submit leaves the button enabled, so the form can be sent again once the name
		// is fixed.
		assertTrue(form.submitButton.isEnabled());

		fill(form, "李明");
		form.submitButton.performClick();
		// The first valid booking is accepted, which shows as the next activity being started.
		assertTrue(nextStartedActivity() != null);
		// Opening the same package again and submitting is refused with a toast that arrives
		// asynchronously, so it is awaited.
		form = form(appointments(), 0);
		fill(form, "李明");
		form.submitButton.performClick();
		assertTrue(waitFor(() -> "您已经预约了这个套餐".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void invoiceDetailsGoToTheBookingForm() throws Exception {
		AppTestSupport.loginNew(app, "exam");
		Tijianyuyuexinxi form = form(appointments(), 0);
		form.findViewById(R.id.ll_fapiaoxinxi).performClick();
		Tijianfapiaoxinxi invoice = started(Tijianfapiaoxinxi.class);
		((EditText) invoice.findViewById(R.id.et_fapiao_taitou)).setText("某某公司");
		invoice.findViewById(R.id.btn_sure).performClick();
		// The invoice screen finishes at once on confirm.
		assertTrue(invoice.isFinishing());
		// Robolectric does not pass a finished activity's result back on its own, so the invoice
		// screen's result intent is handed to the form by hand.
		Shadows.shadowOf(form).receiveResult(new Intent(form, Tijianfapiaoxinxi.class), Activity.RESULT_OK,
				Shadows.shadowOf(invoice).getResultIntent());
		// invoiceHeader keeps the title that was typed on the invoice screen.
		assertEquals("某某公司", form.invoiceHeader);
	}
}
