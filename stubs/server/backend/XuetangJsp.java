package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json/xuetang.jsp: blood glucose history by month, from BloodglucoseJsp's readings.
 */
public class XuetangJsp extends Jsp {
	public XuetangJsp() {
		on("xuetanglist", p -> months(BloodglucoseJsp.member(p), p.get("month")));
	}

	/** The months with readings (monthArr, newest first) and the readings of month (yyyy-MM). */
	static JSONObject months(String member, String month) throws Exception {
		TreeSet<String> months = new TreeSet<>();
		List<JSONObject> records = new ArrayList<>();
		for (JSONObject r : BloodglucoseJsp.records(member, "", "")) {
			String m = r.optString("bg_measure_time").substring(0, 7);
			months.add(m);
			if (m.equals(month))
				records.add(r);
		}
		JSONArray monthArr = new JSONArray();
		for (String m : months.descendingSet())
			monthArr.put(obj("month", m));
		return obj("type", true, "msg", "", "refresh_time", BloodpressureJsp.now(), "monthArr", monthArr, "jsonarray",
				BloodglucoseJsp.list(records));
	}
}
