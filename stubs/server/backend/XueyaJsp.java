package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json/xueya.jsp: blood pressure history by month, from BloodpressureJsp's readings.
 */
public class XueyaJsp extends Jsp {
	public XueyaJsp() {
		on("xueyalist", p -> months(BloodpressureJsp.member(p), p.get("month")));
		on("getbloodpressurelist", p -> months(BloodpressureJsp.member(p), p.get("startday")));
	}

	/** The months with readings (monthArr, newest first) and the readings of month (yyyy-MM). */
	static JSONObject months(String member, String month) throws Exception {
		TreeSet<String> months = new TreeSet<>();
		List<JSONObject> records = new ArrayList<>();
		for (JSONObject r : BloodpressureJsp.records(member, "", "")) {
			String m = r.optString("bp_measuretime").substring(0, 7);
			months.add(m);
			if (m.equals(month))
				records.add(r);
		}
		JSONArray monthArr = new JSONArray();
		for (String m : months.descendingSet())
			monthArr.put(obj("month", m));
		return obj("type", true, "msg", "", "refresh_time", BloodpressureJsp.now(), "monthArr", monthArr, "jsonarray",
				BloodpressureJsp.list(records));
	}
}
