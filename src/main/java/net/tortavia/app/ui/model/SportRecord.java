/*
 * Holds one exercise entry and parses a JSON array of entries, appending each to this instance's
 * records list and returning that list. Entries with sport_item 0 are step counts, summed from the
 * morning and afternoon values. Other items take their amount from minite.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportRecord {
	/**
	 * Never cleared, so repeated fromJsonArray calls on one instance accumulate entries.
	 */
	private List records = new ArrayList();
	private String uploadTime;
	private String sportItem;
	private String value;
	private String kcal;
	private String status;
	private String distance;
	/**
	 * True for step entries, telling callers that getAmount holds steps rather than the minite
	 * value.
	 */
	private boolean stepsMode;
	private String reportUrl;
	
	public boolean isStepType() {
		return stepsMode;
	}

	public List fromJsonArray(JSONArray dataList) {
		JSONObject obj;
		if (dataList != null) {
			for (int i = 0; i < dataList.length(); i++) {
				obj = dataList.optJSONObject(i);
				SportRecord data = new SportRecord();
				// entries that are not objects still add an empty record
				if (obj != null) {
					String uploadTime = obj.optString("uploadtime") + "";
					String kcal = obj.optString("kcal");
					String status = obj.optString("status");
					// A missing sport_item reads as an empty string, which takes the minite
					// branch.
					String item = obj.optString("sport_item");
					String distance = obj.optString("distance");
					String value;
					String reportUrl = obj.optString("report_url");
					// sport item "0" counts steps from the morning and afternoon data
					if(item.equals("0")){
						// Missing values read as 0, so am_data 3000 with no pm_data gives 3000,
						// and 3000 plus 4500 gives 7500.
						int amData = obj.optInt("am_data");
						int pmData = obj.optInt("pm_data");
						int total = amData + pmData;
						value = total + "";
						data.setStepsMode(true);
					}else{
						value = obj.optString("minite");
						data.setStepsMode(false);
					}
					 
					data.setUploadTime(uploadTime);
					data.setKcal(kcal);
					data.setSportItem(item);
					data.setStatus(status);
					data.setDistance(distance);
					data.setValue(value);
					data.setReportUrl(reportUrl);
				}
				records.add(data);
			}
		}
		// A null array returns the list unchanged.
		return records;
	}

	public void setSportItem(String sportItem) {
		this.sportItem = sportItem;
	}

	public void setStepsMode(boolean stepsMode) {
		this.stepsMode = stepsMode;
	}

	public String getTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getAmount() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setKcal(String kcal) {
		this.kcal = kcal;
	}

	public String getKcal() {
		return kcal;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}
	
	public String getReportUrl() {
		return reportUrl;
	}
}
