/*
 * Holds one sleep entry and parses a JSON array of them into a fresh list. Unlike the other record
 * parsers here, entries that are not JSON objects are skipped rather than kept as empty records.
 * Getter names differ from the JSON keys, e.g. getSleepHours returns sleep_youxiao and getDate the
 * trimmed uploadtime.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthRecord {
	private String reportUrl;
	private String total;
	private String effective;
	private String quality;
	private String createTime;
	private String uploadTime;
	private String sleepStart;
	private String sleepEnd;

	public String getSleepHours() {
		return effective;
	}

	public void setSleepHours(String effective) {
		this.effective = effective;
	}

	public String getSleepQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	/**
	 * Returns sleep_zong, stored through setSleepDuration.
	 */
	public String getTotal() {
		return total;
	}

	public void setSleepDuration(String total) {
		this.total = total;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSleepUrl() {
		return reportUrl;
	}

	public String getStartTime() {
		return sleepStart;
	}

	public void setSleepStart(String sleepStart) {
		this.sleepStart = sleepStart;
	}

	public String getDate() {
		return uploadTime;
	}

	public void setSleepEnd(String sleepEnd) {
		this.sleepEnd = sleepEnd;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public void setSleepDate(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public List parseList(JSONArray dataList) {

		JSONObject obj;
		// A null array returns null, not an empty list.
		if (dataList != null) {
			List records = new ArrayList();
			HealthRecord data;
			for (int i = 0; i < dataList.length(); i++) {
				obj = dataList.optJSONObject(i);
				if (obj == null)
					continue;
				data = new HealthRecord();
				// Each missing text field below falls back to --, so none of these values is null.
				String effective = obj.optString("sleep_youxiao", "--");
				String quality = obj.optString("sleep_zhiliang", "--");
				String total = obj.optString("sleep_zong", "--");
				String createTime = obj.optString("createtime", "--");
				String uploadTime = obj.optString("uploadtime", "--");
				// keep only the date part
				if(uploadTime != null){
					// Only strings longer than 10 characters are cut, so a 19-character timestamp
					// keeps its first 10 characters and the -- default is left as is.
					if(uploadTime.length() > 10){
						uploadTime = uploadTime.substring(0,10);
					}
				}
				String sleepStart = obj.optString("s_sleeptime", "--");
				String sleepEnd = obj.optString("e_sleeptime", "--");
				String reportUrl = obj.optString("report_url");
				data.setCreateTime(createTime);
				data.setSleepDate(uploadTime);
				data.setSleepHours(effective);
				data.setQuality(quality);
				data.setSleepDuration(total);
				data.setSleepStart(sleepStart);
				data.setSleepEnd(sleepEnd);
				data.setReportUrl(reportUrl);
				records.add(data);
			}
			return records;
		}
		return null;
	}

}
