package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/sleep.jsp: nights of sleep (table "sleep": id, userid, uploadtime
 * "yyyy-MM-dd", s_sleeptime and e_sleeptime "HH:mm", sleep_youxiao the effective hours,
 * sleep_zong the hours from falling asleep to waking, sleep_zhiliang the quality, createtime),
 * recorded by hand and read back by day and as a list. JsonSleepJsp serves the same table.
 */
public class SleepJsp extends Jsp {
	public SleepJsp() {
		on("addsleepdata", SleepJsp::add);
		on("getsleepdata", SleepJsp::day);
		on("getsleeplist", p -> obj("type", true, "msg", "", "jsonarray",
				new JSONArray(records(member(p), p.get("starttime"), p.get("endtime")))));
	}

	/** The member the request is about: foruserid, else userid, else the session's user. */
	static String member(Params p) {
		return Vitals.member(p, "foruserid", "userid");
	}

	/** Hours from start to end ("HH:mm"); an end before the start is on the next day. */
	static double hours(String start, String end) {
		String[] s = start.split(":"), e = end.split(":");
		int minutes = Integer.parseInt(e[0].trim()) * 60 + Integer.parseInt(e[1].trim())
				- Integer.parseInt(s[0].trim()) * 60 - Integer.parseInt(s[1].trim());
		return (minutes < 0 ? minutes + 1440 : minutes) / 60.0;
	}

	static JSONObject add(Params p) throws Exception {
		String member = member(p);
		if (Store.user(member) == null)
			return fail("用户不存在");
		String start = p.get("s_sleeptime"), end = p.get("e_sleeptime");
		if (!start.matches("\\d{1,2}:\\d{1,2}") || !end.matches("\\d{1,2}:\\d{1,2}"))
			return fail("请选择入睡和起床时间");
		double effective;
		try {
			effective = Double.parseDouble(p.get("sleep_youxiao"));
		} catch (NumberFormatException e) {
			return fail("有效睡眠时间有误");
		}
		double total = hours(start, end);
		if (effective <= 0 || effective > Math.max(total, 0.1))
			return fail("有效睡眠时间不能大于总睡眠");
		String day = Vitals.day(p.get("sleepdate").isEmpty() ? GuanaiJsp.today() : p.get("sleepdate"));
		Store.insert("sleep", "id", obj("userid", member, "uploadtime", day, "s_sleeptime", start, "e_sleeptime", end,
				"sleep_youxiao", effective, "sleep_zong", Math.round(total * 10) / 10.0, "sleep_zhiliang",
				p.get("sleep_zhiliang"), "createtime", JigouJsp.now(), "report_url", ""));
		return ok("添加成功");
	}

	/** The member's nights from day start to day end (either may be empty), newest first. */
	static List<JSONObject> records(String member, String start, String end) {
		List<JSONObject> records = Vitals.between(Store.findAll("sleep", "userid", member), Vitals::uploadDay, start, end);
		records.sort((a, b) -> (b.optString("uploadtime") + b.optString("createtime") + b.optInt("id"))
				.compareTo(a.optString("uploadtime") + a.optString("createtime") + a.optInt("id")));
		return records;
	}

	/** The days with nights recorded, newest first. */
	static List<String> days(String member) {
		TreeSet<String> days = new TreeSet<>();
		for (JSONObject r : Store.findAll("sleep", "userid", member))
			days.add(r.optString("uploadtime"));
		return new ArrayList<>(days.descendingSet());
	}

	/** The nights of nowdate (the last day recorded when none is given), with the days before and after. */
	static JSONObject day(Params p) throws Exception {
		String member = member(p);
		List<String> days = days(member);
		String day = p.get("nowdate").length() >= 8 ? Vitals.day(p.get("nowdate")) : days.isEmpty() ? "" : days.get(0);
		String[] around = Vitals.neighbours(days, day);
		return obj("type", true, "msg", "", "prvdate", around[0], "nextdate", around[1], "jsonarray",
				new JSONArray(day.isEmpty() ? new ArrayList<>() : records(member, day, day)));
	}

	/** The family home's readings of kind 4: each night's effective hours and its quality. */
	static List<JSONObject> readings(String member) throws Exception {
		List<JSONObject> readings = new ArrayList<>();
		for (JSONObject r : records(member, "", ""))
			readings.add(obj("data_type", 4, "data_youxiao", r.optString("sleep_youxiao"), "data_sm_zhuangtai",
					r.optString("sleep_zhiliang"), "data_addtime",
					r.optString("uploadtime") + " " + r.optString("e_sleeptime") + ":00"));
		return readings;
	}
}
