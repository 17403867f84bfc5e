package backend;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json/sleep.jsp: the nights of SleepJsp's table as the sleep report and its history read
 * them: the last seven days with a night, one day, and a month.
 */
public class JsonSleepJsp extends Jsp {
	public JsonSleepJsp() {
		on("addsleepdata", SleepJsp::add);
		on("7daysleeplist", JsonSleepJsp::lastDays);
		on("daysleeplist", JsonSleepJsp::day);
		on("sleeplist", JsonSleepJsp::month);
	}

	/** The last seven days with a night, newest first, and each day's last night, aligned with them. */
	static JSONObject lastDays(Params p) throws Exception {
		String member = SleepJsp.member(p);
		JSONArray dayArr = new JSONArray(), data = new JSONArray();
		for (Map.Entry<String, List<JSONObject>> day : Vitals.byDay(SleepJsp.records(member, "", ""), Vitals::uploadDay).entrySet()) {
			if (dayArr.length() == 7)
				break;
			dayArr.put(obj("day", day.getKey()));
			data.put(day.getValue().get(0));
		}
		return obj("type", true, "msg", "", "refresh_time", seconds(), "dayArr", dayArr, "datajson", data);
	}

	static JSONObject day(Params p) throws Exception {
		String day = Vitals.day(p.get("day"));
		List<JSONObject> nights = SleepJsp.records(SleepJsp.member(p), day, day);
		if (nights.isEmpty())
			return fail("当天没有睡眠数据");
		return obj("type", true, "msg", "", "refresh_time", seconds(), "datajson", nights.get(0));
	}

	/** The months with nights (newest first) and the nights of the month asked for, oldest first. */
	static JSONObject month(Params p) throws Exception {
		String member = SleepJsp.member(p);
		String month = p.get("month");
		if (!month.matches("\\d{4}-\\d{2}"))
			return fail("月份有误");
		TreeSet<String> months = new TreeSet<>();
		for (String day : SleepJsp.days(member))
			months.add(day.substring(0, 7));
		JSONArray monthArr = new JSONArray();
		for (String m : months.descendingSet())
			monthArr.put(obj("month", m));
		List<JSONObject> nights = SleepJsp.records(member, month + "-01", month + "-31");
		JSONArray jsonarray = new JSONArray();
		for (int i = nights.size() - 1; i >= 0; i--)
			jsonarray.put(nights.get(i));
		return obj("type", true, "msg", "", "refresh_time", seconds(), "monthArr", monthArr, "jsonarray", jsonarray);
	}
}
