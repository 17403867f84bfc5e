/*
 * Holds one SOS event, with device, time, coordinates, contact details and a voice clip, and
 * parses a JSON array of events into a fresh list. An entry adds its record even when parsing
 * stopped part way.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SosRecord {
	private int flag;
	private String deviceId;
	private int dataType;
	private double lat;
	private double lng;
	private String addTime;
	private String city;
	private String mobile;
	private String address;
	private String id;
	private String linkman;
	private String tel;
	private String voiceUrl;
	private String voiceTime;
	/**
	 * Returns flag, while getType returns data_type.
	 */
	public int getSosType() {
		return flag;
	}

	public List parseList(JSONArray array) {
		List records = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			SosRecord data = new SosRecord();
			// Fields are read strictly and in this order, and the first missing or mistyped key
			// stops the rest. For example, if city is absent, id through data type are set, while
			// mobile, contacts, address and voice stay null and flag stays 0.
			try {
				data.setId(obj.getString("id"));
				data.setDeviceId(obj.getString("deve_id"));
				data.setAddTime(obj.getString("addtime"));
				data.setLat(obj.getDouble("lat"));
				data.setLng(obj.getDouble("lng"));
				data.setDataType(obj.getInt("data_type"));
				data.setCity(obj.getString("city"));
				data.setMobile(obj.getString("mobile"));
				data.setLinkman(obj.getString("soslinkman"));
				data.setTel(obj.getString("sostel"));
				data.setAddress(obj.getString("address"));
				data.setFlag(obj.getInt("flag"));
				// The voice path is appended directly to the base URL, with no separator added.
				data.setVoiceUrl("http://health.example"
						+ obj.getString("voice"));
				data.setVoiceTime(obj.getString("voicetime"));
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// Added whether or not parsing finished, so partial records reach the list.
			records.add(data);
		}

		return records;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public double getLat() {
		return lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLng() {
		return lng;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getType() {
		return dataType;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Returns the SOS contact number from sostel, not mobile.
	 */
	public String getPhone() {
		return tel;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setVoiceTime(String voiceTime) {
		this.voiceTime = voiceTime;
	}

	public String getAudioLength() {
		return voiceTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getTime() {
		return addTime;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getLinkman() {
		return linkman;
	}

}
