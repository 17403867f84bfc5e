/*
 * Drives the device screens against the backend Store: the BindDevice list, AddDevice, and the
 * setting screen each device kind opens. Each test logs in a new user and either binds a device
 * through AddDevice or inserts a ready row with device(). It then waits for each screen's
 * background loads with waitFor, acts on its views and checks the "deveice" row. The band test
 * keeps one BindDevice for the whole flow, stopping it while AddDevice is in front and restarting
 * it to see the new row.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.pickTime;
import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.velsaro.app.widget.Draw_SwitchButton;

import yx.nianjia.com.cnn.R;

/** Job 23: devices bound to family members, set up and unbound. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Taps a row that opens a chooser dialog and clicks item, a zero-based index, then idles the
	 * main looper so whatever the choice posted has run; in the band test, type item 3 is stored
	 * as sb_type 4.
	 */
	private static void pick(View row, int item) {
		row.performClick();
		Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static AddDevice add(Intent intent, String deviceId) {
		AddDevice page = Robolectric.buildActivity(AddDevice.class, intent).setup().get();
		// Both name lists load in the background; the id is typed only once they are in.
		assertTrue(waitFor(() -> page.typeNames != null && page.memberNames != null));
		((EditText) page.findViewById(R.id.add_device_id)).setText(deviceId);
		return page;
	}

	/** A device of the kind type bound by uid and worn by them, as the add screen stores it. */
	private static JSONObject device(String uid, int type) throws Exception {
		// A ready row that bypasses AddDevice; nanoTime makes each deve_id new. Tests read its
		// values back: shengao 175 shows as "175cm" and mubiao 8000 as "8000步".
		return Store.insert("deveice", "id", new JSONObject().put("deve_id", "D" + System.nanoTime()).put("sb_type", type)
				.put("sb_name", "设备").put("sb_pic", "/upload/catalogue/dev" + type + ".png").put("mem_id", uid).put("userid", uid).put("shengao", 175)
				.put("tizhong", 65).put("mubiao", 8000).put("bufu", 70));
	}

	/** Opens the first device of the list as a tap on its row does: the screen of its kind. */
	private static <T extends android.app.Activity> T open(BindDevice list, Class<T> screen) {
		// Exactly one row is expected, since each test's new user has one device.
		assertTrue(waitFor(() -> list.adapter != null && list.adapter.getCount() == 1));
		list.listView.performItemClick(list.adapter.getView(0, null, list.listView), 0, 0);
		// The class asked for must be the one that the device's kind opens.
		return started(screen);
	}

	@Test
	public void bandIsBoundToAMemberSetUpAndUnbound() throws Exception {
		String uid = FamilySupport.login(app);
		String mother = FamilySupport.addMember(uid, "妈妈");
		ActivityController<BindDevice> controller = Robolectric.buildActivity(BindDevice.class).setup();
		BindDevice list = controller.get();
		assertTrue(waitFor(() -> list.adapter != null));
		list.findViewById(R.id.head_add_device).performClick();
		String band = "BAND" + System.nanoTime();
		Intent adding = nextStartedActivity();
		// Stops the list as the system would while AddDevice covers it; the restart and resume
		// below bring it back and let it show the band.
		controller.pause().stop();
		AddDevice page = add(adding, band);
		pick(page.typeView, 3);
		// Item 1 is the member added above, whose id the row's userid must hold.
		pick(page.memberView, 1);
		page.findViewById(R.id.add_device_submit).performClick();
		assertTrue(waitFor(page::isFinishing));
		JSONObject stored = Store.find("deveice", "deve_id", band);
		assertEquals(4, stored.getInt("sb_type"));
		assertEquals(mother, stored.getString("userid"));

		controller.restart().resume();
		DeviceSetting setting = open(list, DeviceSetting.class);
		assertTrue(waitFor(() -> setting.settingJson != null && setting.memberNames != null));
		assertEquals("妈妈的名字", setting.memberView.getText().toString());
		((Draw_SwitchButton) setting.findViewById(R.id.device_sb_reminder1)).setSwitch(true);
		setting.findViewById(R.id.device_ll_alarm1).performClick();
		Intent alarm = nextStartedActivity();
		assertEquals(11, alarm.getIntArrayExtra("settings").length);
		int[] edited = alarm.getIntArrayExtra("settings");
		edited[0] = 1;
		edited[1] = 7;
		// Hands the edited array back as the editor's RESULT_OK answer, without running the
		// editor.
		Shadows.shadowOf(setting).receiveResult(alarm, android.app.Activity.RESULT_OK, new Intent().putExtra("settings", edited));
		setting.findViewById(R.id.device_save).performClick();
		assertTrue(waitFor(setting::isFinishing));
		// stored is the row found before the save and is not fetched again, so these checks see
		// what the save wrote into that object; update_nz begins with edited[0]=1 and edited[1]=7,
		// each followed by @.
		assertTrue(stored.getString("update_yy").startsWith("1@"));
		assertTrue(stored.getString("update_nz").startsWith("1@7@"));
		assertEquals(10000, stored.getInt("mubiao"));

		assertTrue(waitFor(() -> list.adapter.getCount() == 1));
		// The unbind control sits inside the row view, so it is clicked there; it asks for
		// confirmation first.
		list.adapter.getView(0, null, list.listView).findViewById(R.id.tv_binding_istrue).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> Store.find("deveice", "deve_id", band) == null));
		assertTrue(waitFor(() -> list.adapter.getCount() == 0));
	}

	@Test
	public void pedometerKeepsTheSleepTimeSetOnIt() throws Exception {
		String uid = FamilySupport.login(app);
		JSONObject pedometer = device(uid, 5);
		DeviceHideSetting setting = open(Robolectric.buildActivity(BindDevice.class).setup().get(), DeviceHideSetting.class);
		assertTrue(waitFor(() -> "175cm".equals(setting.heightView.getText().toString())));
		pickTime(setting.findViewById(R.id.linear_start_sleeptime), 22, 30);
		setting.findViewById(R.id.device_hide_save).performClick();
		assertTrue(waitFor(setting::isFinishing));
		// The picked 22:30 is stored as "2230", and the height stays 175.
		assertEquals("2230", pedometer.getString("startsleeptime"));
		assertEquals(175, pedometer.getInt("shengao"));
	}

	@Test
	public void watchIsSetUpFromItsEntry() throws Exception {
		String uid = FamilySupport.login(app);
		JSONObject watch = device(uid, 3);
		// Started directly with a userInfo JSON extra naming the user and the device.
		Intent intent = new Intent(app, DeviceSosSetting.class).putExtra("userInfo",
				new JSONObject().put("userid", uid).put("deve_id", watch.getString("deve_id")).toString());
		DeviceSosSetting setting = Robolectric.buildActivity(DeviceSosSetting.class, intent).setup().get();
		assertTrue(waitFor(() -> setting.response != null && setting.memberNames != null));
		assertEquals("8000步", setting.stepView.getText().toString());
		((Draw_SwitchButton) setting.findViewById(R.id.device_sb_sedentariness)).setSwitch(true);
		setting.findViewById(R.id.device_save).performClick();
		assertTrue(waitFor(setting::isFinishing));
		assertTrue(watch.getString("update_pl").startsWith("1@"));
	}

	@Test
	public void missingIdsTakenDevicesAndUnknownDevicesAreRefused() throws Exception {
		String uid = FamilySupport.login(app);
		String taken = device(uid, 4).getString("deve_id");
		Intent intent = new Intent(app, AddDevice.class);
		AddDevice page = add(intent, "");
		page.findViewById(R.id.add_device_submit).performClick();
		// The empty id is refused before any request, so the toast is already there without
		// waitFor.
		assertEquals("请输入设备ID", ShadowToast.getTextOfLatestToast());
		page = add(intent, taken);
		page.findViewById(R.id.add_device_submit).performClick();
		// A taken id is refused by the backend, so its toast needs waiting for, and the screen
		// stays open.
		assertTrue(waitFor(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(page.isFinishing());

		DeviceSetting setting = Robolectric.buildActivity(DeviceSetting.class,
				new Intent().putExtra("userId", uid).putExtra("deviceID", "NOPE")).setup().get();
		assertTrue(waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast())));
		setting.findViewById(R.id.device_save).performClick();
		// With no settings read, save offers to read them again instead of saving.
		assertEquals("设备设置未能读取，是否重新读取？",
				Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		assertFalse(setting.isFinishing());
		assertNull(Store.find("deveice", "deve_id", "NOPE"));
	}
}
