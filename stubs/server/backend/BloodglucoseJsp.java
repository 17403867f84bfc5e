package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/bloodglucose.jsp: blood glucose readings (table "bg": bg_id, userid,
 * bloodglucose mmol/L, timetype, bg_measure_time "yyyy-MM-dd HH:mm:ss"), recorded by hand or from the
 * glucometer, read back by day, by the last days with readings and by week; and measuring plans
 * (table "bg_plan").
 */
public class BloodglucoseJsp extends Jsp {
	/** The readings, as Vitals reads them back by range, day and month. */
	static final Vitals READINGS = new Vitals("bg", "bg_measure_time", BloodglucoseJsp::list);

	public BloodglucoseJsp() {
		on("addbgdata", BloodglucoseJsp::add);
		on("record", BloodglucoseJsp::add);
		on("7daytanglist", p -> READINGS.lastDays(member(p)));
		on("daytanglist", p -> obj("type", true, "msg", "", "refresh_time", seconds(), "jsonarray",
				list(READINGS.records(member(p), p.get("day"), p.get("day")))));
		on("getbgdaydata", p -> READINGS.oneDay(member(p), p.get("left")));
		on("getbgdatalist", p -> week(member(p), p.get("endtime")));
		on("setplanrecordssxj", BloodglucoseJsp::plan);
		on("delbgdata", p -> Vitals.delete("bg", "bg_id", p.get("id"), member(p)));
		on("", p -> obj("type", true, "msg", "", "refresh_time", seconds(), "jsonarray",
				list(READINGS.records(member(p), "", ""))));
	}

	/** The member the request is about: foruserid, else userinfoid, else userid, else the session's user. */
	static String member(Params p) {
		return Vitals.member(p, "foruserid", "userinfoid", "userid");
	}

	/**
	 * One reading (bloodglucosevalue, or blood_sugar of the "record" form), or those listed in data
	 * (a JSON array of {bloodglucose, timetype, bg_measure_time}) when it is given.
	 */
	static JSONObject add(Params p) throws Exception {
		String member = member(p);
		if (member.isEmpty() || Store.user(member) == null)
			return fail("用户不存在");
		if (p.has("data")) {
			JSONArray data = new JSONArray(p.get("data"));
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.getJSONObject(i);
				insert(member, item.optString("bloodglucose"), item.optString("timetype"), item.optString("bg_measure_time"));
			}
			return obj("type", true, "msg", "已同步" + data.length() + "条记录", "refresh_time", seconds());
		}
		String value = p.get("bloodglucosevalue", "blood_sugar");
		if (!value.matches("\\d+(\\.\\d+)?") || Double.parseDouble(value) <= 0)
			return fail("请输入血糖值");
		insert(member, value, p.get("timetype", "time_type"), p.get("bg_measuretime", "record_day"));
		return ok("添加成功");
	}

	static void insert(String member, String value, String timetype, String time) {
		Store.insert("bg", "bg_id", obj("userid", member, "bloodglucose", value, "timetype", timetype.isEmpty() ? "0" : timetype,
				"bg_measure_time", Vitals.time(time)));
	}

	/** Readings as the client reads them: the stored keys and their assessment. */
	static JSONArray list(List<JSONObject> records) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject r : records) {
			list.put(new JSONObject(r.toString()).put("zhuangtai", status(r))
					.put("report_url", "").put("data_addtime", r.optString("bg_measure_time")));
		}
		return list;
	}

	/** The assessment of a reading. */
	static String status(JSONObject r) {
		double value = r.optDouble("bloodglucose", 0);
		return value < 3.9 ? "偏低" : value > 7.8 ? "偏高" : "正常";
	}

	/** The seven days up to end (else today), oldest first, each with its readings by timetype. */
	static JSONObject week(String member, String end) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		if (!end.isEmpty())
			c.setTime(format.parse(Vitals.day(end)));
		String last = format.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, -6);
		JSONArray dates = new JSONArray(), days = new JSONArray();
		String start = format.format(c.getTime());
		Map<String, List<JSONObject>> readings = Vitals.byDay(READINGS.records(member, start, last), READINGS::dayOf);
		for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
			String day = format.format(c.getTime());
			dates.put(obj("bg_measure_time", day));
			JSONArray values = new JSONArray();
			for (JSONObject r : readings.getOrDefault(day, List.of()))
				values.put(obj("timetype", r.optInt("timetype"), "bloodglucose", r.optString("bloodglucose")));
			if (values.length() > 0)
				days.put(obj("bg_measure_time", day, "bloodglucoselist", values));
		}
		return obj("type", true, "msg", "", "starttime", start, "endtime", last, "datejsonarray", dates, "jsonarray", days);
	}

	/** A measuring plan: at time point timepoint[0] of day timecontent[0], slot timeslot[0]. */
	static JSONObject plan(Params p) {
		String member = member(p);
		if (member.isEmpty() || p.get("timepoint[0]").isEmpty())
			return fail("请选择测量时间");
		Store.insert("bg_plan", "id", obj("userid", member, "timepoint", p.get("timepoint[0]"), "timecontent",
				p.get("timecontent[0]"), "timeslot", p.get("timeslot[0]")));
		return ok("设置成功");
	}

	/** The readings of a member as the family home shows them (Health), newest first. */
	static List<JSONObject> readings(String member) throws Exception {
		List<JSONObject> readings = new ArrayList<>();
		for (JSONObject r : READINGS.records(member, "", ""))
			readings.add(obj("data_type", 2, "data_bloodglucose", r.optString("bloodglucose"), "data_timetype",
					r.optString("timetype"), "data_addtime", r.optString("bg_measure_time"), "data_bloodglucose_zhuangtai", status(r)));
		return readings;
	}
}
