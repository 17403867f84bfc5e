package net.velsaro.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a page of care services.
 */
public class PrivateCustomList {

	/**
	 * One PrivateCustom per entry of "jsonarray", in order; a reply without it gives an empty
	 * list.
	 */
	public static List<PrivateCustom> fromJSON(String json) throws JSONException {
		List<PrivateCustom> list = new ArrayList<PrivateCustom>();
		JSONArray arr = new JSONObject(json).optJSONArray("jsonarray");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			list.add(PrivateCustom.fromJSON(arr.getJSONObject(i)));
		}
		return list;
	}
}
