package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ECG entry read from the "sos" array of a response object.
 */
public class ECGRecord {
	private int id;
	private String detail;
	private String addTime;
	private String ecgUrl;

	public ECGRecord() {

	}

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
	 * A null object gives null. A missing "sos" key gives an empty list. A bad entry stops the
	 * loop and returns the records parsed so far.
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
						if (ecgPath != null && ecgPath.length() > 0) {
							gso.setEcgUrl("http://health.example/"
									+ data.getString("ecg_path"));
						} else {
							gso.setEcgUrl(null);
						}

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

	public String getDetail() {
		return detail;
	}

	public void setEcgUrl(String ecgUrl) {
		this.ecgUrl = ecgUrl;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getEcgUrl() {
		return ecgUrl;
	}

	private String label;

	public String getLabel() {
		return label;
	}

}
