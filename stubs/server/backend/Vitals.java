package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the blood pressure and blood glucose actions share: who a request is about, the dates they
 * store, and their readings (one Vitals for each table) read back by day, by the last days with
 * readings and by month. Sports and sleep share the date helpers.
 */
final class Vitals {
	/** Readings as the client reads them, made from the stored rows. */
	interface Lister {
		JSONArray list(List<JSONObject> records) throws Exception;
	}

	private final String table;
	/** The key of the measuring time, "yyyy-MM-dd HH:mm:ss". */
	private final String timeKey;
	private final Lister lister;

	Vitals(String table, String timeKey, Lister lister) {
		this.table = table;
		this.timeKey = timeKey;
		this.lister = lister;
	}

	/** The first of the keys present with a value, else the user of the request's session, else "". */
	static String member(Params p, String... keys) {
		for (String key : keys)
			if (!p.get(key).isEmpty())
				return p.get(key);
		return p.sessionUser();
	}

	/** A measuring time as stored, "yyyy-MM-dd HH:mm:ss": a date alone is taken at noon, none is now. */
	static String time(String time) {
		time = time.trim();
		if (time.isEmpty())
			return JigouJsp.now();
		if (time.length() <= 10)
			return day(time) + " 12:00:00";
		return (time + ":00").substring(0, 19);
	}

	/** A day as yyyy-MM-dd ("2015-3-5" gives "2015-03-05"). */
	static String day(String day) {
		String[] parts = day.trim().substring(0, Math.min(10, day.trim().length())).split("-");
		if (parts.length != 3)
			return day;
		return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
	}

	/** Deletes the member's row of table whose idKey is id. */
	static JSONObject delete(String table, String idKey, String id, String member) {
		List<JSONObject> rows = Store.rows(table);
		for (JSONObject row : rows)
			if (row.optString(idKey).equals(id) && row.optString("userid").equals(member)) {
				rows.remove(row);
				return Jsp.ok("删除成功");
			}
		return Jsp.fail("记录不存在");
	}

	/**
	 * The rows whose day (dayOf) is from day start to day end (either may be empty), in their order.
	 * The bounds are read only when there are rows.
	 */
	static List<JSONObject> between(List<JSONObject> rows, Function<JSONObject, String> dayOf, String start, String end) {
		List<JSONObject> found = new ArrayList<>();
		if (rows.isEmpty())
			return found;
		String from = day(start), to = day(end);
		for (JSONObject r : rows) {
			String day = dayOf.apply(r);
			if ((start.isEmpty() || day.compareTo(from) >= 0) && (end.isEmpty() || day.compareTo(to) <= 0))
				found.add(r);
		}
		return found;
	}

	/** The records by their day (dayOf), newest day first, each day's in the order of records. */
	static TreeMap<String, List<JSONObject>> byDay(List<JSONObject> records, Function<JSONObject, String> dayOf) {
		TreeMap<String, List<JSONObject>> days = new TreeMap<>(Comparator.reverseOrder());
		for (JSONObject r : records)
			days.computeIfAbsent(dayOf.apply(r), d -> new ArrayList<>()).add(r);
		return days;
	}

	/** The nearest of the days before and after day, "" where there is none. */
	static String[] neighbours(Collection<String> days, String day) {
		String prev = "", next = "";
		for (String d : days) {
			if (d.compareTo(day) < 0 && d.compareTo(prev) > 0)
				prev = d;
			if (d.compareTo(day) > 0 && (next.isEmpty() || d.compareTo(next) < 0))
				next = d;
		}
		return new String[] { prev, next };
	}

	/** The day of a sports or sleep record. */
	static String uploadDay(JSONObject record) {
		return record.optString("uploadtime");
	}

	/** The day of a reading. */
	String dayOf(JSONObject r) {
		return r.optString(timeKey).substring(0, 10);
	}

	/** The member's readings from day start to day end (yyyy-MM-dd, either may be empty), newest first. */
	List<JSONObject> records(String member, String start, String end) {
		List<JSONObject> records = between(Store.findAll(table, "userid", member), this::dayOf, start, end);
		records.sort((a, b) -> b.optString(timeKey).compareTo(a.optString(timeKey)));
		return records;
	}

	/** The last seven days with readings (dayArr, newest first) and their readings. */
	JSONObject lastDays(String member) throws Exception {
		JSONArray dayArr = new JSONArray();
		List<JSONObject> records = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> day : byDay(records(member, "", ""), this::dayOf).entrySet()) {
			if (dayArr.length() == 7)
				break;
			dayArr.put(Jsp.obj("day", day.getKey()));
			records.addAll(day.getValue());
		}
		return Jsp.obj("type", true, "msg", "", "refresh_time", Jsp.seconds(), "dayArr", dayArr, "jsonarray", lister.list(records));
	}

	/** One day's readings (jsonarray and listArry) with the nearest days before and after that have readings. */
	JSONObject oneDay(String member, String date) throws Exception {
		date = day(date.isEmpty() ? GuanaiJsp.today() : date);
		String[] around = neighbours(byDay(records(member, "", ""), this::dayOf).keySet(), date);
		JSONArray list = lister.list(records(member, date, date));
		return Jsp.obj("type", true, "msg", "", "refresh_time", Jsp.seconds(), "prvdate", around[0], "nextdate", around[1],
				"jsonarray", list, "listArry", list);
	}

	/** The months with readings (monthArr, newest first) and the readings of month (yyyy-MM). */
	JSONObject months(String member, String month) throws Exception {
		TreeSet<String> months = new TreeSet<>();
		List<JSONObject> records = new ArrayList<>();
		for (JSONObject r : records(member, "", "")) {
			String m = r.optString(timeKey).substring(0, 7);
			months.add(m);
			if (m.equals(month))
				records.add(r);
		}
		JSONArray monthArr = new JSONArray();
		for (String m : months.descendingSet())
			monthArr.put(Jsp.obj("month", m));
		return Jsp.obj("type", true, "msg", "", "refresh_time", Jsp.seconds(), "monthArr", monthArr, "jsonarray",
				lister.list(records));
	}
}
