/*
 * Describes a device, with its picture URL, type, name, device id, member name and user id, and
 * parse turns a JSON array of device entries into a list of these. A null array yields null.
 * Otherwise every entry becomes one item, and non-object entries are left at default values.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One device entry. parse builds a fresh list on each call.
 */
public class DeviceListParser {

	public int getId() {
		return id;
	}

	public List parse(JSONArray dataList) {
		List records = null;
		JSONObject obj;
		if (dataList != null) {
			records = new ArrayList();
			DeviceListParser data;
			for (int i = 0; i < dataList.length(); i++) {
				data = new DeviceListParser();
				obj = dataList.optJSONObject(i);
				// entries that are not objects still add an empty record
				if (obj != null) {
					String relPath = obj.optString("sb_pic");
					String picUrl = null;
					
					// Only a non-empty sb_pic is joined to the base URL, so /img/a.png becomes the
					// base followed by /img/a.png; otherwise the picture URL stays null.
					if(relPath != null && relPath.length() > 0){
						picUrl = "http://health.example" + relPath;
					}

					int id = obj.optInt("id");
					// A missing sb_type reads as 0, and a missing sb_name falls back to a fixed
					// default name.
					int sbType = obj.optInt("sb_type", 0);
					String userId = obj.optString("userid");
					String name = obj.optString("sb_name", "未知设备");
					String deviceId = obj.optString("deve_id");
					String memName = obj.optString("mem_name");
					data.setDeviceId(deviceId);
					data.setPicUrl(picUrl);
					data.setName(name);
					data.setMemName(memName);
					data.setUserId(userId);
					data.setId(id);
					data.setSbType(sbType);
				}
				records.add(data);
			}
		}
		return records;
	}

	private int id;
	private String picUrl;
	private int sbType;
	private String name;
	private String deviceId;
	private String memName;
	private String userId;

	public void setId(int id) {
		this.id = id;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Null when the entry had no picture path.
	 */
	public String getImageUrl() {
		return picUrl;
	}

	public void setSbType(int sbType) {
		this.sbType = sbType;
	}

	public int getDeviceType() {
		return sbType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public String getFamily() {
		return memName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
