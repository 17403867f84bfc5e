/*
 * Holds a title, summary, tip and description, and parses a JSON array of them into a fresh list,
 * or returns null for a null array.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthTip {
	private String title;
	private String summary;
	private String description;
	private String tip;

	public List parseList(JSONArray dataList) {
		JSONObject obj;
		if (dataList != null) {
			List records = new ArrayList();
			HealthTip data;
			for (int i = 0; i < dataList.length(); i++) {
				data = new HealthTip();
				obj = null;
				try {
					// getJSONObject throws instead of returning null, so a non-object entry or any
					// missing field jumps to the catch and that entry is dropped while the loop
					// goes on.
					obj = dataList.getJSONObject(i);
					if (obj == null)
						continue;
					data.setTitle(obj.getString("title"));
					data.setSummary(obj.getString("zs"));
					data.setTip(obj.getString("tipt"));
					data.setDescription(obj.getString("des"));
					records.add(data);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				
			}
			return records;
		}
		return null;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
