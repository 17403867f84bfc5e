/*
 * Holds one blood pressure reading and turns a JSON array of readings into a list of such records.
 * Both parse methods create a new record per array entry and add it to the records field of the
 * instance they are called on. The list they return is that field itself.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BloodPressureRecord {
	/**
	 * Shared by parseHistory and parseRecords and returned by both; it is never cleared, so a
	 * second call returns the entries of both calls.
	 */
	private List records = new ArrayList();
	private int id;
	private String bp;
	private String status;
	private String heartRate;
	private String measureTime;
	private String pulse;
	private String reportUrl;
	
	public String getReportUrl() {
		return reportUrl;
	}

	/**
	 * A null array returns the current list unchanged.
	 */
	public List parseHistory(JSONArray dataList){
		JSONObject obj;
		if (dataList != null) {
			BloodPressureRecord data;
			for (int i = 0; i < dataList.length(); i++) {
				data = new BloodPressureRecord();
				obj = dataList.optJSONObject(i);
				// entries that are not objects still add an empty record
				if (obj != null) {
					int id = obj.optInt("bp_id");
					// Systolic and diastolic are joined with a slash, so 120 and 80 give 120/80;
					// if both keys are missing the result is just /.
					String bp = obj.optString("bp_sbp") + "/" + obj.optString("bp_dbp");
					String status = obj.optString("zhuangtai");
					String heartRate = obj.optString("xinlv_zhuangtai");
					String measureTime = obj.optString("bp_measuretime") + "";
					// The dash pattern appears only when bp_pulse is absent.
					String pulse = obj.optString("bp_pulse", "----/--/--") ;
					data.setId(id);
					data.setBp(bp);
					data.setStatus(status);
					data.setHeartRate(heartRate);
					data.setPulse(pulse);
					data.setMeasureTime(measureTime);
				}
				records.add(data);
			}
		}
		return records;
	}

	
	/**
	 * A record built from a non-object entry keeps id 0 and so returns "0".
	 */
	public String getId() {
		return String.valueOf(id);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public String getBloodPressure() {
		return bp;
	}
	
	/**
	 * Same as parseHistory but also copies report_url, and appends to the same list.
	 */
	public List parseRecords(JSONArray dataList){
		JSONObject obj;
		if (dataList != null) {
			BloodPressureRecord data;
			for (int i = 0; i < dataList.length(); i++) {
				data = new BloodPressureRecord();
				obj = dataList.optJSONObject(i);
				// entries that are not objects still add an empty record
				if (obj != null) {
					int id = obj.optInt("bp_id");
					String bp = obj.optString("bp_sbp") + "/" + obj.optString("bp_dbp");
					String status = obj.optString("zhuangtai");
					String heartRate = obj.optString("xinlv_zhuangtai");
					String measureTime = obj.optString("bp_measuretime") + "";
					String pulse = obj.optString("bp_pulse", "----/--/--") ;
					String reportUrl = obj.optString("report_url");
					data.setId(id);
					data.setBp(bp);
					data.setStatus(status);
					data.setHeartRate(heartRate);
					data.setPulse(pulse);
					data.setMeasureTime(measureTime);
					data.setReportUrl(reportUrl);
				}
				records.add(data);
			}
		}
		return records;
	}
	
	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHeartRateStatus() {
		return heartRate;
	}

	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}

	public String getMeasureTime() {
		return measureTime;
	}

	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	public String getPulse() {
		return pulse;
	}

	public void setPulse(String pulse) {
		this.pulse = pulse;
	}

	
}
