package net.tortavia.app.ui;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

/** For the family, map, SOS, report and device tests: a logged-in user, and members of their family. */
final class FamilySupport {
	private FamilySupport() {
	}

	/** Logs a new user in through the real login, which shows them as the current member; returns their id. */
	static String login(AppContext app) throws Exception {
		return String.valueOf(AppTestSupport.loginNew(app, "family"));
	}

	/** Makes uid the member whose data the screens show. */
	static void show(String uid, String name) {
		HashMap info = new HashMap();
		info.put("key_userid", uid);
		info.put("key_name", name);
		info.put("key_headpic", "");
		info.put("key_time", "");
		IndexActivity.userInfo = info;
	}

	/** A new user in the family of uid, under the relation; returns their id. */
	static String addMember(String uid, String relation) throws Exception {
		JSONObject member = Store.addUser("member" + System.nanoTime(), "secret2");
		member.put("mem_name", relation + "的名字");
		Store.rows("family_members").add(new JSONObject().put("fs_id", Store.family(uid).get("fs_id"))
				.put("mem_userid", member.getInt("uid")).put("guanxi", relation));
		return member.getString("uid");
	}

	/** A phone number no one has used. */
	static String newMobile() {
		return "13" + String.format("%09d", System.nanoTime() % 1000000000L);
	}

	/** Plays the geocoding service: every point lies at ADDRESS. */
	@Implements(Geocoder.class)
	public static class AddressGeocoder {
		static final String ADDRESS = "北京市东城区王府井大街1号";

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, ADDRESS);
			listener.onGeocode(Collections.singletonList(address));
		}
	}
}
