package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/sos.jsp: SOS alarms. Table "sos" holds the alarms that the members' watches
 * raise (userid, deve_id, addtime, lat, lng, data_type, city, mobile, soslinkman, sostel, address,
 * flag 0 open / 1 handled, voice as a path, voicetime), and those sent on from the ECG screen.
 */
public class SosJsp extends Jsp {
	public SosJsp() {
		on("getSOSInfo", p -> list(p, 1));
		on("getSOSHistoryInfo", p -> list(p, Integer.MAX_VALUE));
		on("updateSOSFlag", SosJsp::handle);
		on("getECGInfo", p -> ecg(p, false));
		on("getECGHistoryInfo", p -> ecg(p, true));
		on("addsosinfo", SosJsp::addEcg);
		on("updateHeartrate", SosJsp::updateHeartrate);
	}

	/**
	 * The alarms of the member foruserid, newest first, at most max of them, each with every key of a
	 * watch's alarm: one sent on from the ECG screen has no device and no voice (data_type 3), its
	 * position where the ECG gave one (else -1, unknown), and the member's own phone and emergency contact.
	 */
	static JSONObject list(Params p, int max) throws Exception {
		JSONObject user = Store.user(p.get("foruserid"));
		if (user == null)
			return fail("用户不存在");
		List<JSONObject> alarms = new ArrayList<>(Store.findAll("sos", "userid", p.get("foruserid")));
		alarms.sort((a, b) -> b.optString("addtime").compareTo(a.optString("addtime")));
		JSONArray sos = new JSONArray();
		for (JSONObject alarm : alarms.subList(0, Math.min(max, alarms.size()))) {
			JSONObject row = obj("deve_id", "", "lat", alarm.optDouble("latitude", -1), "lng",
					alarm.optDouble("longitude", -1), "data_type", 3, "city", "", "mobile", Store.mobileOf(user),
					"soslinkman", user.optString("linkmantel"), "sostel", user.optString("sostel"), "address", "", "flag", 0,
					"voice", "", "voicetime", "0");
			for (Iterator<String> keys = alarm.keys(); keys.hasNext();) {
				String key = keys.next();
				row.put(key, alarm.get(key));
			}
			sos.put(row);
		}
		return obj("type", true, "msg", "", "sos", sos);
	}

	/** Marks the alarm id handled, with the address found for it (URL-encoded by the client) and the voice's length. */
	static JSONObject handle(Params p) throws Exception {
		JSONObject alarm = Store.find("sos", "id", p.get("id"));
		if (alarm == null)
			return fail("求救记录不存在");
		alarm.put("flag", 1);
		if (!p.get("sosaddress").isEmpty())
			alarm.put("address", p.get("sosaddress"));
		alarm.put("voicetime", p.get("voicetime"));
		return ok("已处理");
	}

	/** The member's alarms that carry an ECG (ecg_path relative to the host), newest first; the history with heart rate and description. */
	static JSONObject ecg(Params p, boolean history) throws Exception {
		if (Store.user(p.get("foruserid")) == null)
			return fail("用户不存在");
		List<JSONObject> alarms = new ArrayList<>(Store.findAll("sos", "userid", p.get("foruserid")));
		alarms.sort((a, b) -> (b.optString("addtime") + String.format("%09d", b.optInt("id")))
				.compareTo(a.optString("addtime") + String.format("%09d", a.optInt("id"))));
		JSONArray sos = new JSONArray();
		for (JSONObject alarm : alarms) {
			if (alarm.optString("ecg_path").isEmpty())
				continue;
			JSONObject ecg = obj("id", alarm.get("id"), "addtime", alarm.optString("addtime"), "ecg_path",
					alarm.optString("ecg_path"), "longitude", alarm.optString("longitude"), "latitude",
					alarm.optString("latitude"), "ishospital", alarm.optInt("ishospital"), "isonsite", alarm.optInt("isonsite"));
			if (history)
				ecg.put("desc", alarm.optString("desc")).put("heartrate", alarm.optString("heartrate"));
			sos.put(ecg);
		}
		return obj("type", true, "msg", "", "sos", sos);
	}

	/** An alarm with an ECG and the heart rate read from it; an ECG URL is kept as its path. */
	static JSONObject addEcg(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		String path = p.get("ecg_path").replaceFirst("^https?://[^/]+/", "");
		if (path.isEmpty())
			return fail("没有心电数据");
		Store.insert("sos", "id", obj("userid", p.get("userid"), "addtime", JigouJsp.now(), "ecg_path", path,
				"heartrate", p.get("heartrate"), "desc", "", "longitude", p.get("longitude"), "latitude",
				p.get("latitude"), "ishospital", p.num("ishospital"), "isonsite", p.num("isonsite"), "watchdog",
				p.num("watchdog"), "flag", 0));
		return ok("已发送");
	}

	static JSONObject updateHeartrate(Params p) throws Exception {
		JSONObject alarm = Store.find("sos", "id", p.get("id"));
		if (alarm == null)
			return fail("心电记录不存在");
		alarm.put("heartrate", p.get("heartrate"));
		alarm.put("desc", p.get("desc"));
		return ok("已更新");
	}
}
