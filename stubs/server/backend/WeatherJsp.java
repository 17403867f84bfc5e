package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the weather service (http://weather.example/telematics/v3/weather), which can't be
 * had: the report of the catalogue's city ("weather") that is named, or nearest to "longitude,latitude".
 */
public class WeatherJsp extends Jsp {
	public WeatherJsp() {
		on("", WeatherJsp::weather);
	}

	static JSONObject weather(Params p) throws Exception {
		String location = p.get("location");
		JSONObject found = Store.find("weather", "city", location);
		if (found == null && location.matches("-?[\\d.]+,-?[\\d.]+")) {
			double lng = Double.parseDouble(location.split(",")[0]), lat = Double.parseDouble(location.split(",")[1]);
			for (JSONObject city : Store.rows("weather"))
				if (found == null || distance(city, lng, lat) < distance(found, lng, lat))
					found = city;
		}
		if (found == null)
			return obj("error", -3, "status", "No result available");
		String picture = "http://weather.example/images/" + found.optString("picture") + ".png";
		JSONObject today = obj("date", "今天", "dayPictureUrl", picture, "nightPictureUrl", picture, "weather",
				found.optString("weather"), "wind", found.optString("wind"), "temperature", found.optString("temperature"));
		return obj("error", 0, "status", "success", "results",
				new JSONArray().put(obj("currentCity", found.optString("city"), "weather_data", new JSONArray().put(today))));
	}

	private static double distance(JSONObject city, double lng, double lat) {
		return Math.hypot(city.optDouble("lng") - lng, city.optDouble("lat") - lat);
	}
}
