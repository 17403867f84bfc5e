package net.velsaro.app.bean;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.tortavia.app.ui.model.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A weather report from the weather service, and the region table that names its areas.
 * An area code packs province, city and area as province * 10000 + city * 100 + area, so
 * 101280100 is province 10128 (广东), city 1 (广州).
 */
public class ApiResponse {

	// 省份，城市（按省份代码、城市序号排列）
	private static final String REGIONS = "北京:北京;上海:上海;天津:天津;重庆:重庆;黑龙江:哈尔滨,齐齐哈尔,大庆;"
			+ "吉林:长春,吉林;辽宁:沈阳,大连,鞍山;内蒙古:呼和浩特,包头;河北:石家庄,保定,唐山;山西:太原,大同;"
			+ "陕西:西安,宝鸡;山东:济南,青岛,烟台;新疆:乌鲁木齐;西藏:拉萨;青海:西宁;甘肃:兰州;宁夏:银川;"
			+ "河南:郑州,洛阳;江苏:南京,苏州,无锡;湖北:武汉,宜昌;浙江:杭州,宁波,温州;安徽:合肥,芜湖;"
			+ "福建:福州,厦门;江西:南昌,九江;湖南:长沙,株洲;贵州:贵阳;四川:成都,绵阳;广东:广州,深圳,珠海;"
			+ "云南:昆明;广西:南宁,桂林;海南:海口,三亚;香港:香港;澳门:澳门;台湾:台北";

	/** 省份名称 → 省份代码 */
	public static final Map<String, Integer> regionMap = new LinkedHashMap<String, Integer>();
	/** 省份名称 → (城市名称 → 地区代码) */
	public static final Map<String, Map<String, Integer>> regionCodes = new LinkedHashMap<String, Map<String, Integer>>();

	static {
		int province = 10101;
		for (String entry : REGIONS.split(";")) {
			String[] parts = entry.split(":");
			Map<String, Integer> cities = new LinkedHashMap<String, Integer>();
			String[] names = parts[1].split(",");
			for (int i = 0; i < names.length; i++) {
				cities.put(names[i], province * 10000 + (i + 1) * 100);
			}
			regionMap.put(parts[0], province);
			regionCodes.put(parts[0], cities);
			province++;
		}
	}

	/**
	 * Province and city names of an area code; a part the table lacks is "".
	 */
	public static String[] getRegionNames(int code) {
		String[] names = { "", "" };
		for (Map.Entry<String, Map<String, Integer>> province : regionCodes.entrySet()) {
			if (regionMap.get(province.getKey()) == code / 10000) {
				names[0] = province.getKey();
				for (Map.Entry<String, Integer> city : province.getValue().entrySet()) {
					if (city.getValue() == code)
						names[1] = city.getKey();
				}
			}
		}
		return names;
	}

	/**
	 * The city of an area code, or null when the table lacks it.
	 */
	public static String getCityName(int code) {
		String city = getRegionNames(code)[1];
		return city.equals("") ? null : city;
	}

	/**
	 * 按地区代码查询天气: {"weatherinfo":{city,temp1,temp2,weather,WD,WS}}
	 */
	public static String getUrlById(int id) {
		return "http://weather.example/data/cityinfo/" + id + ".html";
	}

	/**
	 * 按城市名称或"经度,纬度"查询天气: {"error":0,"results":[{currentCity,weather_data:[...]}]}
	 */
	public static String getUrlByName(String name, String output) {
		return "http://weather.example/telematics/v3/weather?location=" + name + "&output=" + output;
	}

	public String city;
	public String highTemp;
	public String lowTemp;
	public String weatherText;
	public String windDirection;
	public String windPower;
	public int iconRes;

	private boolean dataError;
	private WeatherData data;

	/**
	 * The weather of one place with its forecast days.
	 */
	public static class WeatherData {
		private String city;
		private List<WeatherInfo> weatherList;

		public String getCity() {
			return city;
		}

		public List<WeatherInfo> getWeatherList() {
			return weatherList;
		}
	}

	public ApiResponse(Context context) {
	}

	/**
	 * Reads the report by area code; temp1 is the high and temp2 the low.
	 */
	public void parseData(String json) throws JSONException {
		JSONObject info = new JSONObject(json).getJSONObject("weatherinfo");
		city = info.getString("city");
		highTemp = info.getString("temp1");
		lowTemp = info.getString("temp2");
		weatherText = info.getString("weather");
		windDirection = info.optString("WD");
		windPower = info.optString("WS");
		iconRes = getIconResId(weatherText);
	}

	/**
	 * Reads the report by name; a non-zero "error" marks it as a data error.
	 */
	public void parseNamedData(String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		dataError = jo.optInt("error", -1) != 0;
		if (!dataError) {
			JSONObject result = jo.getJSONArray("results").getJSONObject(0);
			data = new WeatherData();
			data.city = result.optString("currentCity");
			data.weatherList = new WeatherInfo().parseList(result.optJSONArray("weather_data"));
		}
	}

	public WeatherData getData() {
		return data;
	}

	public void setDataError(boolean dataError) {
		this.dataError = dataError;
	}

	public boolean isError() {
		return dataError;
	}

	/**
	 * The app ships no weather pictures, so every weather gives -1 and the caller shows the
	 * service's picture instead.
	 */
	public int getIconResId(String weather) {
		return -1;
	}
}
