package net.velsaro.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A circle the user belongs to, as listed by getsterlist: its id and name.
 */
@SuppressWarnings("serial")
public class Friendster extends Base {

	private int id;
	private String name;

	/**
	 * Reads every entry of "sterArr", in order; a reply without it gives an empty list.
	 */
	public static List<Friendster> fromJSON(String json) throws JSONException {
		List<Friendster> list = new ArrayList<Friendster>();
		JSONArray arr = new JSONObject(json).optJSONArray("sterArr");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject jo = arr.getJSONObject(i);
			Friendster ster = new Friendster();
			ster.id = jo.optInt("id");
			ster.name = jo.optString("fs_name");
			list.add(ster);
		}
		return list;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
