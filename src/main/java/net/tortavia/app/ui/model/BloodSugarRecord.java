/*
 * Holds one blood glucose reading and parses a JSON array of readings into records, appending each
 * to this instance's records list and returning that list. The display label is built from
 * timetype by prefixing the matching meal-time name.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BloodSugarRecord {

	/**
	 * Seven meal-time names indexed 0 to 6, matching timetype values 1 to 7.
	 */
	private String[] mealTimes = new String[] {"早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};
	
	/**
	 * Kept across calls and never cleared, so calling parseList twice on one instance returns the
	 * entries of both calls.
	 */
	private List records = new ArrayList();
	private String bloodGlucose;
	private String status;
	private String measureTime;
	private String timeLabel;
	private String reportUrl;
	private String id;
	
	public String getId() {
		return id;
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public List parseList(JSONArray dataList){
		JSONObject obj;
		if (dataList != null) {
			BloodSugarRecord data;
			for (int i = 0; i < dataList.length(); i++) {
				data = new BloodSugarRecord();
				obj = dataList.optJSONObject(i);
				// entries that are not objects still add an empty record
				if (obj != null) {
					String status = obj.optString("zhuangtai");
					String measureTime = obj.optString("bg_measure_time") + "";
					// A missing or non-numeric timetype reads as 0, so no meal time is shown.
					int timeIndex = obj.optInt("timetype", 0);
					String timeLabel = "血糖值[mmol/L]";
					
					// timetype is 1-based; 0 means no meal time
					if(timeIndex > 0 && timeIndex <= mealTimes.length){
						// For timetype 3 the label starts with mealTimes[2]; values above 7 keep
						// the plain label.
						timeLabel = mealTimes[timeIndex -1] + timeLabel;
					}
					String bloodGlucose = obj.optString("bloodglucose") + "";
					String reportUrl = obj.optString("report_url");
					data.setBloodGlucose(bloodGlucose);
					data.setStatus(status);
					data.setMeasureTime(measureTime);
					data.setReportUrl(reportUrl);
					// Set straight on the field, as there is no setter for id.
					data.id = obj.optString("bg_id");
					data.setTimeLabel(timeLabel);
				}
				records.add(data);
			}
		}
		return records;
	}
	
	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return measureTime;
	}

	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	public String getPeriod() {
		return timeLabel;
	}

	public void setTimeLabel(String timeLabel) {
		this.timeLabel = timeLabel;
	}

	public String getValue() {
		return bloodGlucose;
	}

	public void setBloodGlucose(String bloodGlucose) {
		this.bloodGlucose = bloodGlucose;
	}

}
