/*
 * Holds one ECG entry and parses the sos array of a JSON object into a list of such entries.
 * Strict getters read id, addtime and ecg_path, so the first entry missing one of them ends the
 * loop through the catch. The entries already added are kept. Location and the two flags are read
 * leniently.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECGRecord {
	private int id;
	private String detail;
	private String addTime;
	private String ecgUrl;
	private String longitude;
	private String latitude;
	private boolean hospital;
	private boolean site;

	public ECGRecord() {

	}

	/**
	 * label and detail are set only here; parseList leaves them null.
	 */
	public ECGRecord(int id, String addTime, String ecgUrl, String label,
			String detail) {
		super();
		this.id = id;
		this.addTime = addTime;
		this.ecgUrl = ecgUrl;
		this.label = label;
		this.detail = detail;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns null for a null object, and an empty list when sos is absent or not an array.
	 */
	public List parseList(JSONObject object) {
		List records = null;
		if (object != null) {
			records = new ArrayList();
			try {
				JSONArray jsonArray = object.getJSONArray("sos");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject data = jsonArray.optJSONObject(i);
						ECGRecord gso = new ECGRecord();
						gso.setId(data.getInt("id"));
						gso.setAddTime(data.getString("addtime"));

						String ecgPath = data.getString("ecg_path");
						// A non-empty path is prefixed with the base URL and a slash; an empty one
						// stores null.
						if (ecgPath != null && ecgPath.length() > 0) {
							gso.setEcgUrl("http://health.example/"
									+ data.getString("ecg_path"));
						} else {
							gso.setEcgUrl(null);
						}

						gso.longitude = data.optString("longitude");
						gso.latitude = data.optString("latitude");
						// Only the value 1 sets a flag; missing keys or any other number give
						// false.
						gso.hospital = data.optInt("ishospital") == 1;
						gso.site = data.optInt("isonsite") == 1;
						records.add(gso);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return records;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getHeartRate() {
		return detail;
	}

	public void setEcgUrl(String ecgUrl) {
		this.ecgUrl = ecgUrl;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getUrl() {
		return ecgUrl;
	}

	private String label;

	public String getAverageRate() {
		return label;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public boolean getHospital() {
		return hospital;
	}

	public boolean getSite() {
		return site;
	}

}
