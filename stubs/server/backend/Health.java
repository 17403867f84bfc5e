package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A member's readings as the family home and the health summary read them ("data_*" keys, data_type
 * 1 blood pressure, 2 blood glucose, 3 sports, 4 sleep, 5 SOS), made from the records that the
 * other actions store; newest first.
 */
final class Health {
	private Health() {
	}

	static List<JSONObject> readings(String uid) throws Exception {
		List<JSONObject> readings = new ArrayList<>();
		readings.addAll(BloodpressureJsp.readings(uid));
		readings.addAll(BloodglucoseJsp.readings(uid));
		readings.addAll(SportsJsp.readings(uid));
		readings.addAll(SleepJsp.readings(uid));
		for (JSONObject alarm : Store.findAll("sos", "userid", uid))
			readings.add(Jsp.obj("data_type", 5, "data_SosAddress", alarm.optString("address"), "data_sosman",
					alarm.optString("soslinkman"), "data_sostel", alarm.optString("sostel"), "data_mobile",
					alarm.optString("mobile"), "data_lat", alarm.optString("lat"), "data_lng", alarm.optString("lng"),
					"data_addtime", alarm.optString("addtime")));
		readings.sort((a, b) -> b.optString("data_addtime").compareTo(a.optString("data_addtime")));
		return readings;
	}

	/** userdata.jsp gethealthindex: the latest reading of each kind of foruserid (else userid), and their counts. */
	static JSONObject index(Params p) throws Exception {
		JSONObject user = Store.user(p.get("foruserid"));
		if (user == null)
			user = Store.user(p.get("userid"));
		if (user == null)
			return Jsp.fail("用户不存在");
		JSONObject[] latest = {null, new JSONObject(), new JSONObject(), new JSONObject(), new JSONObject()};
		int[] count = new int[5];
		for (JSONObject reading : readings(user.optString("uid"))) {
			int type = reading.optInt("data_type");
			if (type >= 1 && type <= 4 && count[type]++ == 0)
				latest[type] = reading;
		}
		return Jsp.obj("type", true, "msg", "", "jsondata", Jsp.obj("xueya", count[1], "xuetang", count[2], "yundong", count[3],
				"shuimian", count[4],
				"xueyajson", Jsp.obj("bp_sbp", latest[1].optString("data_bp_sbp", "0"), "bp_dbp",
						latest[1].optString("data_bp_dbp", "0"), "bp_measuretime", latest[1].optString("data_addtime", "")),
				"xuetangjson", Jsp.obj("bg_timetype", latest[2].optString("data_timetype"), "bloodglucose",
						latest[2].optString("data_bloodglucose", "0"), "bg_measure_time", latest[2].optString("data_addtime", "")),
				"yundongjson", Jsp.obj("bushu", latest[3].optString("data_bushu", "0"), "bushu_time",
						latest[3].optString("data_addtime", "")),
				"shuimianjson", Jsp.obj("shuimian", latest[4].optString("data_youxiao", "0"), "shuimian_time",
						latest[4].optString("data_addtime", "")),
				"jkda_url", "", "shfs_url", "", "txpg_url", "", "jbfxpg_url", "",
				"mem_province", user.opt("mem_province"), "mem_city", user.opt("mem_city"), "mem_area", user.opt("mem_area")));
	}
}
