/*
 * Exercises MyFamily's tab fragments, each hosted through AppTestSupport.host. The sports tab
 * lists a seeded record, saves a hand-entered walk and totals the history. The scale tab is chosen
 * through ScanBleActivity's result, connects over shadowed GATT and handles an empty frame and
 * then a weighing. The temperature, water and sleep tabs are checked for their empty-state texts.
 * text and shows are small lookups by view id and by displayed text.
 */
package net.velsaro.app.widget;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.BleConnector;
import net.tortavia.app.ScanBleActivity;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Jobs 16, 20 and 22 on MyFamily's tabs: sports by day and by hand, the scale, temperature and body water. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTabsTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void sportsOfTheDayAndByHandAndOfTheRange() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// The seeded uploadtime uses the same yyyy-MM-dd form as today, so the day view includes
		// the record.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Store.insert("sports", "id", new JSONObject().put("userid", uid).put("uploadtime", today).put("time", "")
				.put("sport_item", "0").put("am_data", 2100).put("pm_data", 0).put("kcal", 80).put("distance", 1500));
		FragmentSports sports = AppTestSupport.host(new FragmentSports());
		Activity host = sports.getActivity();
		assertTrue(waitFor(() -> sports.records.size() == 1));
		ListView day = (ListView) sports.listRefresh.getRefreshableView();
		// The seeded sport_item "0" is shown as 步行 in the row's baogaoid view.
		assertEquals("步行", ((TextView) day.getAdapter().getView(0, null, day).findViewById(R.id.baogaoid)).getText());

		host.findViewById(R.id.family_sports_rb_input).performClick();
		// Submitting the input form without changing its fields saves a walk of 30 minutes and 105
		// kcal.
		host.findViewById(R.id.family_sports_btn_submit).performClick();
		assertTrue(waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		// Index 1 is the row just saved, after the seeded one.
		JSONObject walk = Store.findAll("sports", "userid", uid).get(1);
		assertEquals(30, walk.getInt("minite"));
		assertEquals(105, walk.getInt("kcal"));

		host.findViewById(R.id.family_sports_rb_history).performClick();
		sports.historyRefresh.doPullRefreshing(true, 0);
		// The history list loads only on a pull refresh, triggered here directly.
		assertTrue(waitFor(() -> sports.historyRecords.size() == 2));
		host.findViewById(R.id.family_sports_btn_stats).performClick();
		// Totals over both rows: steps 2100 and distance 1500 come from the seeded record alone,
		// and kcal is 80 + 105 = 185.
		assertTrue(waitFor(() -> "共2100步，距离1500米，消耗185千卡".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void scaleChosenThenWeighs() throws Exception {
		VitalsSupport.loginMember(app);
		String scale = "AA:BB:CC:00:00:5C";
		FragmentTizhong tizhong = AppTestSupport.host(new FragmentTizhong());
		Activity host = tizhong.getActivity();
		// This button starts ScanBleActivity for a result rather than scanning itself.
		host.findViewById(R.id.moment_img_post).performClick();
		ShadowActivity.IntentForResult scan = Shadows.shadowOf(host).getNextStartedActivityForResult();
		assertEquals(ScanBleActivity.class.getName(), scan.intent.getComponent().getClassName());
		// what ScanBleActivity keeps and answers once the scale is picked
		VitalsSupport.pairDevice(app, "VScale", scale);
		// Result code 1 with the address stands in for the scale being picked, after which the
		// fragment opens a GATT connection to it.
		Shadows.shadowOf(host).receiveResult(scan.intent, 1, new Intent().putExtra("address", scale));

		BluetoothGatt gatt = Shadows.shadowOf(VitalsSupport.adapter(app).getRemoteDevice(scale)).getBluetoothGatts().get(0);
		// The returned characteristic is the one the scale notifies on; the test feeds frames
		// through it.
		BluetoothGattCharacteristic data = VitalsSupport.connect(gatt, BleConnector.SERVICE_UUID,
				BleConnector.WRITE_CHARACTERISTIC_UUID, BleConnector.READ_CHARACTERISTIC_UUID);
		BluetoothGattCallback callback = Shadows.shadowOf(gatt).getGattCallback();
		// Connection brings the fragment to state 2, where it prompts the user to shake the scale.
		assertTrue(waitFor(() -> tizhong.state == 2));
		assertEquals("摇一摇开始测量", text(host, R.id.tvBLEState));

		// nothing on the scale yet: the fragment asks it to measure a second later
		data.setValue(new byte[19]);
		callback.onCharacteristicChanged(gatt, data);
		// The reply is a write whose first byte is 0x10, awaited because it is sent a second
		// later.
		assertTrue(waitFor(() -> Shadows.shadowOf(gatt).getLatestWrittenBytes() != null
				&& Shadows.shadowOf(gatt).getLatestWrittenBytes()[0] == 0x10));
		// 65.3 kg, 21.0 % fat, 55.5 % water
		data.setValue(new byte[] { 1, 0, 0, 0, 2, (byte) 0x8d, 0, (byte) 210, 2, 0x2b, 0, 30, 1, (byte) 0x90, 8, 6, 0x40,
				0, (byte) 225 });
		callback.onCharacteristicChanged(gatt, data);
		assertTrue(waitFor(() -> text(host, R.id.family_sleep_tv_status).equals("65.3")));
		// The fat value is checked with a 0.01 tolerance because it is a float.
		assertEquals(21.0f, tizhong.fat, 0.01f);
	}

	/**
	 * Searches the view tree depth first for a TextView showing exactly the given text.
	 */
	private static boolean shows(android.view.View view, String text) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString().equals(text);
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (shows(((android.view.ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	@Test
	public void temperatureWaterAndSleepTabsShow() throws Exception {
		VitalsSupport.loginMember(app);
		// Without data these two tabs show their placeholder texts.
		assertTrue(shows(AppTestSupport.host(new FragmentTiwen()).getView(), "暂无体温数据"));
		assertTrue(shows(AppTestSupport.host(new FragmentShuifen()).getView(), "暂无身体水分数据"));
		FragmentSleep sleep = AppTestSupport.host(new FragmentSleep());
		assertTrue(shows(sleep.getView(), "记录睡眠"));
		// The sleep tab shows its record prompt and an input row that reacts to clicks.
		assertTrue(sleep.getActivity().findViewById(R.id.family_ll_sleep_input).hasOnClickListeners());
	}
}
