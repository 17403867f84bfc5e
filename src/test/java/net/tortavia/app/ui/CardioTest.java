package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.VitalsSupport;
import net.tortavia.app.fragment.SosHealthPosition;

import yx.nianjia.com.cnn.R;

/** Job 21: the heart rate of the member's latest ECG, sent on as an alarm, and a stored ECG replayed. */
@RunWith(RobolectricTestRunner.class)
public class CardioTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/** 12 s of ECG at 250 samples a second, two bytes each, high first: a beat every 0.8 s (75 a minute). */
	private static String storeEcg(String uid, String addtime) throws Exception {
		byte[] ecg = new byte[3000 * 2];
		for (int i = 0; i < 3000; i++) {
			int sample = 2048 + (i % 200 < 3 ? 1500 : 0);
			ecg[2 * i] = (byte) (sample >> 8);
			ecg[2 * i + 1] = (byte) sample;
		}
		String path = Store.putFile(ecg, "ecg").replace("http://api.example/", "");
		Store.insert("sos", "id", new JSONObject().put("userid", uid).put("addtime", addtime).put("ecg_path", path)
				.put("heartrate", "").put("desc", ""));
		return path;
	}

	private static String text(CardiographManageCheck check, int id) {
		return ((TextView) check.findViewById(id)).getText().toString();
	}

	@Test
	@Config(shadows = FamilySupport.AddressGeocoder.class)
	public void heartRateOfTheLatestEcgIsShownAndSentOn() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		Store.user(uid).put("sostel", "13900000002");
		String path = storeEcg(uid, "2015-03-01 08:00:00");
		CardiographManageCheck check = Robolectric.buildActivity(CardiographManageCheck.class).setup().get();
		assertTrue(waitFor(() -> text(check, R.id.cardio_showxinlv).equals("75")));
		assertEquals("2015-03-01 08:00:00", text(check, R.id.cardio_showcurrenttime));
		assertEquals("节率正常", text(check, R.id.cardio_textView5));
		// the ECG goes on as an alarm, and its record keeps the rate and the rhythm
		assertTrue(waitFor(() -> Store.findAll("sos", "userid", uid).size() == 2
				&& "节率正常".equals(Store.findAll("sos", "userid", uid).get(0).optString("desc"))));
		assertEquals("75", Store.findAll("sos", "userid", uid).get(0).getString("heartrate"));
		assertEquals(path, Store.findAll("sos", "userid", uid).get(1).getString("ecg_path"));
		// the alarm is shown on the SOS screen with the member's emergency number, and handled there
		SosHealthPosition map = Robolectric.buildActivity(SosManageCheckActivity.class).setup().get().healthFragment;
		assertTrue(waitFor(() -> Store.findAll("sos", "userid", uid).get(1).optInt("flag") == 1));
		assertEquals("13900000002", ((TextView) map.getView().findViewById(R.id.txt_sosparentphone)).getText().toString());
	}

	@Test
	public void memberWithoutEcgGetsNoReading() throws Exception {
		VitalsSupport.loginMember(app);
		CardiographManageCheck check = Robolectric.buildActivity(CardiographManageCheck.class).setup().get();
		assertTrue(waitFor(() -> "未请求到数据！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("", text(check, R.id.cardio_showxinlv));
	}

	@Test
	public void storedEcgsAreListedAndReplayed() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		storeEcg(uid, "2015-03-02 09:30:00");
		CardiographManageCheck check = Robolectric.buildActivity(CardiographManageCheck.class).setup().get();
		assertTrue(waitFor(() -> Store.findAll("sos", "userid", uid).size() == 2
				&& "75".equals(Store.findAll("sos", "userid", uid).get(0).optString("heartrate"))));
		check.findViewById(R.id.cardio_radio_tab2).performClick();
		assertTrue(waitFor(() -> check.findViewById(R.id.cardiodistory_listview) != null));
		GridView list = (GridView) check.findViewById(R.id.cardiodistory_listview);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		// newest first: the alarm just sent, then the ECG with the rate found in it
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.cardio_showxinlvnum);
		assertEquals("75", row.getText().toString());
		list.getAdapter().getView(1, null, list).performClick();
		// the replay steps every 200 ms until the file ends
		assertTrue(waitFor(() -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return text(check, R.id.cardiodistory_tv_heartrate).equals("75");
		}));
		assertEquals("平均心率正常", text(check, R.id.cardiodistory_tv_ratestatus));
	}
}
