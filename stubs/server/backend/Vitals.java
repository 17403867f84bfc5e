package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * What the blood pressure and blood glucose actions share: who a request is about, and the dates
 * they store.
 */
final class Vitals {
	private Vitals() {
	}

	/** The first of the keys present with a value, else the user of the request's session, else "". */
	static String member(Params p, String... keys) {
		for (String key : keys)
			if (!p.get(key).isEmpty())
				return p.get(key);
		String cookie = p.exchange == null ? null : p.exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null)
			for (String part : cookie.split(";\\s*"))
				if (part.startsWith("JSESSIONID=") && Store.session(part.substring(11)) != null)
					return String.valueOf(Store.session(part.substring(11)));
		return "";
	}

	/** A measuring time as stored, "yyyy-MM-dd HH:mm:ss": a date alone is taken at noon, none is now. */
	static String time(String time) {
		time = time.trim();
		if (time.isEmpty())
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
}
