package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/sports.jsp: steps and sports (table "sports": id, userid, uploadtime
 * "yyyy-MM-dd", time "HH:mm", sport_item "0" for steps or the sport's name, am_data, pm_data (steps),
 * minite, kcal, distance, all_data (the band's two-minute slots as hex), quxian 1 when all_data is
 * there, status), entered by hand or uploaded from the band, and the daily step target (table
 * "sporttarget": userid, target). Days are read back one by one, by month and by range.
 */
public class SportsJsp extends Jsp {
	/** The target of a member who set none. */
	static final int DEFAULT_TARGET = 8000;

	public SportsJsp() {
		on("addsportdata", SportsJsp::addSteps);
		on("savesports", SportsJsp::addSport);
		on("uploadsports", SportsJsp::upload);
		on("delsports", p -> Vitals.delete("sports", "id", p.get("id"), member(p)));
		on("setsporttarget", SportsJsp::setTarget);
		on("getsports", p -> day(member(p), p.get("uploadtime", "day")));
		on("daysportlist", p -> obj("type", true, "msg", "", "refresh_time", seconds(), "datajson",
				total(member(p), Vitals.day(p.get("day")))));
		on("sssports", SportsJsp::range);
		on("sportdatamonthatlast", SportsJsp::month);
		on("getsportslist", p -> obj("type", true, "msg", "", "jsonarray",
				days(member(p), p.get("starttime"), p.get("endtime"))));
	}

	/** The member the request is about: foruserid, else userid, else the session's user. */
	static String member(Params p) {
		return Vitals.member(p, "foruserid", "userid");
	}

	static JSONObject insert(String member, String day, String time, String item, int steps, int minutes, int kcal,
			int distance, String allData) throws Exception {
		return Store.insert("sports", "id", obj("userid", member, "uploadtime", day, "time", time, "sport_item", item,
				"am_data", steps, "pm_data", 0, "minite", minutes, "kcal", kcal, "distance", distance, "all_data", allData,
				"quxian", allData.isEmpty() ? 0 : 1, "status", "", "report_url", ""));
	}

	/** Steps entered by hand for a day. */
	static JSONObject addSteps(Params p) throws Exception {
		String member = member(p);
		if (Store.user(member) == null)
			return fail("用户不存在");
		if (p.num("bushu") <= 0)
			return fail("请输入步数");
		insert(member, Vitals.day(p.get("uploadtime")), "", "0", p.num("bushu"), 0, p.num("kcal"), p.num("distance"), "");
		return ok("添加成功");
	}

	/** A sport entered by hand, at uploadtime "yyyy-MM-dd H:m". */
	static JSONObject addSport(Params p) throws Exception {
		String member = member(p);
		if (Store.user(member) == null)
			return fail("用户不存在");
		if (p.get("sport_item").isEmpty() || p.num("minite") <= 0)
			return fail("请选择运动项目和时长");
		String[] when = (p.get("uploadtime").trim() + " 0:0").split("\\s+");
		String[] hm = when[1].split(":");
		insert(member, Vitals.day(when[0]), String.format("%02d:%02d", Integer.parseInt(hm[0]), Integer.parseInt(hm[1])),
				p.get("sport_item"), 0, p.num("minite"), p.num("kcal"), 0, "");
		return ok("保存成功");
	}

	/** A day read from the band (uploadtime yyyyMMdd): it takes the place of the day's earlier upload. */
	static JSONObject upload(Params p) throws Exception {
		String member = member(p);
		String date = p.get("uploadtime");
		if (Store.user(member) == null)
			return fail("用户不存在");
		if (!date.matches("\\d{8}"))
			return fail("日期有误");
		String day = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
		for (JSONObject r : records(member, day, day))
			if (r.optInt("quxian") == 1)
				Store.rows("sports").remove(r);
		int steps = p.num("bushu");
		insert(member, day, "", "0", steps, 0, steps / 25, steps * 7 / 10, p.get("all_data"));
		return ok("上传成功");
	}

	static JSONObject setTarget(Params p) throws Exception {
		String member = member(p);
		if (Store.user(member) == null)
			return fail("用户不存在");
		if (p.num("target") <= 0)
			return fail("请输入目标步数");
		JSONObject row = Store.find("sporttarget", "userid", member);
		if (row == null)
			Store.rows("sporttarget").add(row = obj("userid", member));
		row.put("target", p.num("target"));
		return ok("设置成功");
	}

	static int target(String member) {
		JSONObject row = Store.find("sporttarget", "userid", member);
		return row == null ? DEFAULT_TARGET : row.optInt("target");
	}

	/** The member's records from day start to day end (either may be empty), newest first. */
	static List<JSONObject> records(String member, String start, String end) {
		List<JSONObject> records = Vitals.between(Store.findAll("sports", "userid", member), Vitals::uploadDay, start, end);
		records.sort((a, b) -> (b.optString("uploadtime") + b.optString("time") + b.optInt("id"))
				.compareTo(a.optString("uploadtime") + a.optString("time") + a.optInt("id")));
		return records;
	}

	/** The records as the day's list shows them: steps as 步行, the time as pushtime. */
	static JSONArray items(List<JSONObject> records) throws Exception {
		JSONArray items = new JSONArray();
		for (JSONObject r : records) {
			JSONObject item = new JSONObject(r.toString());
			item.put("sport_item", r.optString("sport_item").equals("0") ? "步行" : r.optString("sport_item"));
			item.put("pushtime", (r.optString("uploadtime") + " " + r.optString("time")).trim());
			items.put(item);
		}
		return items;
	}

	/** A day's totals: steps as am_data, with the target, kCal and distance. */
	static JSONObject total(String member, String day) throws Exception {
		return total(day, records(member, day, day), target(member));
	}

	/** The totals of the day's records. */
	static JSONObject total(String day, List<JSONObject> records, int target) throws Exception {
		int steps = 0, kcal = 0, distance = 0, minutes = 0;
		String allData = "";
		for (JSONObject r : records) {
			steps += r.optInt("am_data") + r.optInt("pm_data");
			kcal += r.optInt("kcal");
			distance += r.optInt("distance");
			minutes += r.optInt("minite");
			if (allData.isEmpty())
				allData = r.optString("all_data");
		}
		return obj("uploadtime", day, "am_data", steps, "pm_data", 0, "target", target, "kcal", kcal, "distance",
				distance, "minite", minutes, "sport_item", "0", "all_data", allData, "quxian", allData.isEmpty() ? 0 : 1,
				"status", steps >= target ? "已达标" : "未达标", "report_url", "");
	}

	/** The days with records from start to end, newest first, each with its totals. */
	static JSONArray days(String member, String start, String end) throws Exception {
		int target = target(member);
		JSONArray totals = new JSONArray();
		for (Map.Entry<String, List<JSONObject>> day : Vitals.byDay(records(member, start, end), Vitals::uploadDay).entrySet())
			totals.put(total(day.getKey(), day.getValue(), target).put("month", day.getKey().substring(0, 7)));
		return totals;
	}

	/** The records from starttime to endtime, with their totals as the message. */
	static JSONObject range(Params p) throws Exception {
		List<JSONObject> records = records(member(p), p.get("starttime"), p.get("endtime"));
		JSONObject total = total("", records, 0);
		String msg = String.format("共%d步，距离%d米，消耗%d千卡", total.optInt("am_data"), total.optInt("distance"),
				total.optInt("kcal"));
		return obj("type", true, "msg", msg, "refresh_time", seconds(), "sterArr", items(records));
	}

	/** One day (today when none is given) with the days before and after that have records. */
	static JSONObject day(String member, String date) throws Exception {
		String day = Vitals.day(date.isEmpty() ? GuanaiJsp.today() : date);
		String[] around = Vitals.neighbours(Vitals.byDay(Store.findAll("sports", "userid", member), Vitals::uploadDay).keySet(), day);
		List<JSONObject> records = records(member, day, day);
		JSONObject total = total(day, records, target(member));
		return obj("type", true, "msg", "", "refresh_time", seconds(), "prvdate", around[0], "nextdate", around[1],
				"datajson", total, "sterArr", items(records), "sportsArr", new JSONArray().put(total));
	}

	/** The days of a month with records, newest first, each also naming its month. */
	static JSONObject month(Params p) throws Exception {
		String month = p.get("month");
		if (!month.matches("\\d{4}-\\d{2}"))
			return fail("月份有误");
		return obj("type", true, "msg", "", "refresh_time", seconds(), "jsonarray",
				days(member(p), month + "-01", month + "-31"));
	}

	/** The family home's readings of kind 3: each day's steps, distance and kCal, against the target. */
	static List<JSONObject> readings(String member) throws Exception {
		List<JSONObject> readings = new ArrayList<>();
		JSONArray days = days(member, "", "");
		for (int i = 0; i < days.length(); i++) {
			JSONObject day = days.getJSONObject(i);
			readings.add(obj("data_type", 3, "data_bushu", day.optString("am_data"), "data_juli", day.optString("distance"),
					"data_kcal", day.optString("kcal"), "data_yd_zhuangtai", day.optString("status"), "data_addtime",
					day.optString("uploadtime") + " 00:00:00"));
		}
		return readings;
	}
}
