package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/bloodpressure.jsp: blood pressure readings (table "bp": bp_id, userid, bp_sbp,
 * bp_dbp, bp_pulse, bp_mp, bp_measuretime "yyyy-MM-dd HH:mm:ss"), recorded by hand or from the cuff,
 * and read back by day, by the last days with readings and by date range, newest first.
 */
public class BloodpressureJsp extends Jsp {
	/** The readings, as Vitals reads them back by range, day and month. */
	static final Vitals READINGS = new Vitals("bp", "bp_measuretime", BloodpressureJsp::list);

	public BloodpressureJsp() {
		on("addbpdata", BloodpressureJsp::add);
		on("addbphistoryinfo", BloodpressureJsp::add);
		on("7dayxueyalist", p -> READINGS.lastDays(member(p)));
		on("dayxueyalist", p -> obj("type", true, "msg", "", "refresh_time", seconds(), "jsonarray",
				list(READINGS.records(member(p), p.get("day"), p.get("day")))));
		on("getbpdaydata", p -> READINGS.oneDay(member(p), p.get("date")));
		on("getbpdatalist", p -> obj("type", true, "msg", "", "jsonarray",
				list(READINGS.records(member(p), p.get("starttime"), p.get("endtime")))));
		on("gettodaydata", BloodpressureJsp::today);
		on("delbpdata", p -> Vitals.delete("bp", "bp_id", p.get("id"), member(p)));
	}

	/** The member the request is about: foruserid, else user_userid, else userid, else the session's user. */
	static String member(Params p) {
		return Vitals.member(p, "foruserid", "user_userid", "userid");
	}

	static JSONObject add(Params p) throws Exception {
		String member = member(p);
		int sbp = p.num("bp_sbp", "systolicPressure");
		int dbp = p.num("bp_dbp", "diastolicPressure");
		if (member.isEmpty() || Store.user(member) == null)
			return fail("用户不存在");
		if (sbp <= 0 || dbp <= 0)
			return fail("请输入血压值");
		String time = Vitals.time(p.get("bp_measuretime", "addtime"));
		Store.insert("bp", "bp_id", obj("userid", member, "bp_sbp", sbp, "bp_dbp", dbp, "bp_pulse", p.get("bp_pulse"),
				"bp_mp", p.has("bp_mp") ? p.num("bp_mp") : (sbp + 2 * dbp) / 3, "bp_measuretime", time,
				"bp_equipment", p.get("bp_equipment")));
		return ok("添加成功");
	}

	/** Readings as the client reads them: the stored keys and their assessment. */
	static JSONArray list(List<JSONObject> records) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject r : records) {
			JSONObject item = new JSONObject(r.toString());
			String status = status(r.optInt("bp_sbp"), r.optInt("bp_dbp"));
			String rate = rate(r.optString("bp_pulse"));
			item.put("zhuangtai", status).put("xinlv_zhuangtai", rate).put("bp_createtime", r.optString("bp_measuretime"))
					.put("data_addtime", r.optString("bp_measuretime")).put("report_url", "")
					.put("sms_tips", new JSONArray().put(obj("tipstype", "xueya", "sms_tips", obj("tips", status)))
							.put(obj("tipstype", "xinlv", "sms_tips", obj("tips", rate))))
					.put("recommend_content", new JSONArray());
			list.put(item);
		}
		return list;
	}

	static String status(int sbp, int dbp) {
		if (sbp < 90 || dbp < 60)
			return "低血压";
		if (sbp < 120 && dbp < 80)
			return "理想血压";
		if (sbp < 130 && dbp < 85)
			return "正常血压";
		if (sbp < 140 && dbp < 90)
			return "正常高值";
		return "高血压";
	}

	static String rate(String pulse) {
		int rate = pulse.matches("\\d+") ? Integer.parseInt(pulse) : 0;
		if (rate == 0)
			return "";
		return rate < 60 ? "心率过缓" : rate > 100 ? "心率过速" : "心率正常";
	}

	/** The member's latest reading of today, if any. */
	static JSONObject today(Params p) throws Exception {
		String day = GuanaiJsp.today();
		JSONObject json = obj("type", true, "msg", "", "refresh_time", String.valueOf(seconds()));
		JSONArray list = list(READINGS.records(member(p), day, day));
		if (list.length() > 0)
			json.put("jsonarray", list);
		return json;
	}

	/** The readings of a member as the family home shows them (Health), newest first. */
	static List<JSONObject> readings(String member) throws Exception {
		List<JSONObject> readings = new ArrayList<>();
		for (JSONObject r : READINGS.records(member, "", ""))
			readings.add(obj("data_type", 1, "data_bp_sbp", r.optString("bp_sbp"), "data_bp_dbp", r.optString("bp_dbp"),
					"data_bp_pulse", r.optString("bp_pulse"), "data_addtime", r.optString("bp_measuretime"), "data_bp_zhuangtai",
					status(r.optInt("bp_sbp"), r.optInt("bp_dbp")), "data_xl_zhuangtai", rate(r.optString("bp_pulse"))));
		return readings;
	}
}
