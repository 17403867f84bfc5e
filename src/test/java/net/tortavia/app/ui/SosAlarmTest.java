/*
 * Checks the SOS screen against alarms inserted straight into the sos table. It covers the map
 * tab's contacts, address and voice length, handling of a new alarm, the history tab and a request
 * for an unknown member. A shadow geocoder supplies the address, and ShadowMediaPlayer is told the
 * length of the voice file. Opening the screen on an unhandled alarm fills in its address and
 * voice time and marks it handled. An alarm already handled is left as it was.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.fragment.SosDistoryRecordActivity;
import net.tortavia.app.fragment.SosHealthPosition;

import yx.nianjia.com.cnn.R;

/** Job 10: an SOS alarm shown on the map with its contacts and voice, marked handled, and found in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FamilySupport.AddressGeocoder.class)
public class SosAlarmTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/** An alarm of the member's watch, as the watch raises it. */
	private static JSONObject alarm(String uid, int type, int flag, String voice, String voiceTime) throws Exception {
		// Every alarm gets the same time, position and contacts. The address starts empty, so any
		// filled-in value must come from the screen.
		return Store.insert("sos", "id", new JSONObject().put("userid", uid).put("deve_id", "W" + uid)
				.put("addtime", "2024-05-01 08:30:00").put("lat", 39.91).put("lng", 116.41).put("data_type", type)
				.put("city", "北京").put("mobile", "13900000001").put("soslinkman", "张三").put("sostel", "13900000002")
				.put("address", "").put("flag", flag).put("voice", voice).put("voicetime", voiceTime));
	}

	private static String text(SosHealthPosition fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void alarmIsShownWithItsVoiceMarkedHandledAndKeptInTheHistory() throws Exception {
		String uid = FamilySupport.login(app);
		String file = Store.putFile("voice".getBytes(), "amr");
		// The voice file's name is the part after its last slash.
		String name = file.substring(file.lastIndexOf('/') + 1);
		// The screen plays the voice from sosVoiceTmp on external storage, so the media info is
		// registered under that path with a length of 4700 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Environment.getExternalStorageDirectory() + "/sosVoiceTmp/" + name),
				new ShadowMediaPlayer.MediaInfo(4700, 0));
		// The voice is stored as a path, with the host prefix cut from the URL. flag 0 marks the
		// alarm as not yet handled, and voicetime starts at "0".
		JSONObject alarm = alarm(uid, 1, 0, file.substring("http://api.example".length()), "0");

		SosManageCheckActivity screen = Robolectric.buildActivity(SosManageCheckActivity.class).setup().get();
		SosHealthPosition map = screen.healthFragment;
		// Showing the alarm marks it handled by setting flag to 1 on the row.
		assertTrue(waitFor(() -> alarm.optInt("flag") == 1));
		assertEquals(FamilySupport.AddressGeocoder.ADDRESS, alarm.getString("address"));
		// The 4700 ms length is stored as whole seconds, "4".
		assertEquals("4", alarm.getString("voicetime"));
		assertEquals("张三", text(map, R.id.txt_soslianxiren));
		assertEquals("13900000002", text(map, R.id.txt_sosparentphone));
		assertTrue(waitFor(() -> "4 \"".equals(text(map, R.id.sos_showaudiotime))));
		map.getView().findViewById(R.id.sos_imgaudio).performClick();
		// Tapping the voice icon with a voice present must not show the no-voice toast.
		assertNotEquals("未有求救声音！", ShadowToast.getTextOfLatestToast());

		((RadioButton) screen.findViewById(R.id.sos_radio_tab2)).setChecked(true);
		// The history fragment exists only after its tab is checked.
		assertTrue(waitFor(() -> screen.recordFragment != null && screen.recordFragment.getView() != null));
		SosDistoryRecordActivity history = screen.recordFragment;
		android.widget.ListView list = (android.widget.ListView) history.getView().findViewById(R.id.distory_listview);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		// Picking the only history row switches back to the map tab and shows that alarm's time.
		list.performItemClick(null, 0, 0);
		assertTrue(waitFor(() -> ((RadioButton) screen.findViewById(R.id.sos_radio_tab1)).isChecked()));
		assertEquals(String.format(app.getString(R.string.sos_time), "2024-05-01 08:30:00"), text(map, R.id.txt_sosupdatetime));
	}

	@Test
	public void handledAlarmsStayAsTheyAreAndUnknownMembersAreRefused() throws Exception {
		String uid = FamilySupport.login(app);
		// This alarm is already handled (flag 1) and has no voice, with voicetime "9".
		JSONObject alarm = alarm(uid, 3, 1, "", "9");
		SosHealthPosition map = Robolectric.buildActivity(SosManageCheckActivity.class).setup().get().healthFragment;
		assertTrue(waitFor(() -> "9 \"".equals(text(map, R.id.sos_showaudiotime))));
		// A handled alarm is not geocoded, so its address stays empty.
		assertEquals("", alarm.getString("address"));

		// Selects member id 999999, which has no user, so the screen's request is refused with a
		// toast.
		FamilySupport.show("999999", "nobody");
		Robolectric.buildActivity(SosManageCheckActivity.class).setup();
		assertTrue(waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
	}
}
