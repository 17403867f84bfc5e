/*
 * Holds one day's forecast, with date, weather, wind, temperature and day and night picture URLs.
 * parseList turns a JSON array of days into a fresh list, or returns null for a null array.
 */
package net.tortavia.app.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherInfo {

	private String weather;
	private String wind;
	private String date;
	private String dayPictureUrl;
	private String nightPictureUrl;
	private String temperature;
	
	public String getDayPictureUrl() {
		return dayPictureUrl;
	}
	
	public List parseList(JSONArray dataList) {
		JSONObject obj;
		if (dataList != null) {
			List records = new ArrayList();
			WeatherInfo data;
			for (int i = 0; i < dataList.length(); i++) {
				data = new WeatherInfo();
				obj = null;
				try {
					// All six keys are read strictly, so an entry that is not an object or lacks
					// any key is dropped through the catch, and the loop moves on to the next day.
					obj = dataList.getJSONObject(i);
					if (obj == null)
						continue;
					data.setDate(obj.getString("date"));
					data.setDayPictureUrl(obj.getString("dayPictureUrl"));
					data.setNightPictureUrl(obj.getString("nightPictureUrl"));
					data.setTemperature(obj.getString("temperature"));
					data.setWeather(obj.getString("weather"));
					data.setWind(obj.getString("wind"));
					records.add(data);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				
			}
			return records;
		}
		// Callers must handle null here, which differs from the empty list returned for an empty
		// array.
		return null;
	
		
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDayPictureUrl(String dayPictureUrl) {
		this.dayPictureUrl = dayPictureUrl;
	}

	public String getWeather() {
		return weather;
	}
	public void setNightPictureUrl(String nightPictureUrl) {
		this.nightPictureUrl = nightPictureUrl;
	}
	public String getWind() {
		return wind;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public String getTemperature() {
		return temperature;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	
	
}
