/*
 * Loads and shows weather for MyFamilyHealthActivity. doInBackground forwards to requestWeather,
 * which builds a location query and stores the API response in the activity's areaInfo.
 * onPostExecute forwards to showWeather, which reads that field on the UI thread. areaInfo is
 * therefore the hand-off between the two threads: it is written in the background and read
 * afterwards.
 */
package net.tortavia.app.ui;

import android.os.AsyncTask;

import java.net.URLEncoder;
import java.util.List;

import net.tortavia.app.AppException;
import net.tortavia.app.ui.model.WeatherInfo;
import net.velsaro.app.api.ApiClient;
import net.tellatra.util.AppUtils;

class WeatherLoadTask extends AsyncTask <Integer, Void, Boolean> {
	final MyFamilyHealthActivity activity;

	WeatherLoadTask(MyFamilyHealthActivity myFamilyHealthActivity) {
		super();
		activity = myFamilyHealthActivity;
	}

	protected Boolean requestWeather(Integer... params) {
		try {
			String loginUid = String.valueOf(activity.appContext.getUserId());
			// With enterState 0 the coordinates are refreshed from the parent activity's data
			// manager, so the activity must then be hosted inside MainActivity.
			if(activity.enterState == 0) {
				activity.latitude = ((MainActivity)activity.getParent()).dataManager.getLatitude();
				activity.longitude = ((MainActivity)activity.getParent()).dataManager.getLongitude();
			}
			//若查看的是家人,则按城市名称请求天气,否则按经纬度请求。
			loginUid = activity.userId!=null && !activity.userId.equals(loginUid) && activity.cityName!=null?URLEncoder.encode(activity.cityName):
				new StringBuilder(String.valueOf(activity.longitude)).append(",").append(String.valueOf(activity.latitude)).toString();
			// loginUid now holds the query, not a user id: either the URL-encoded city name, or
			// longitude and latitude joined by a comma, e.g. 116.4 and 39.9 give "116.4,39.9".
			activity.areaInfo = ApiClient.getApiResponseByName(activity.appContext, loginUid);
			return true;
		} catch (AppException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected void showWeather(Boolean result) {
		WeatherInfo weather = null;
		// A false result, missing data or an error flag shows a toast instead.
		if (result && activity.areaInfo.getData() != null && !activity.areaInfo.isError()) {
			List<WeatherInfo> weatherList = activity.areaInfo.getData().getWeatherList();
			if(weatherList != null && !weatherList.isEmpty()) {
				// Only the first entry is shown; an empty list shows nothing.
				weather = weatherList.get(0);
				if (weather != null) {
					String myweather = weather.getWeather();
					// A value of -1 from getIconResId means there is no local icon, so the day
					// picture URL is loaded instead.
					int drawable = activity.areaInfo.getIconResId(myweather);
					activity.cityView.setText(activity.areaInfo.getData().getCity());
					activity.temperatureView.setText(weather.getTemperature());
					activity.weatherView.setText(myweather);
					activity.windView.setText(weather.getWind());
					// 设置天气ICON
					if (drawable != -1) {
						activity.weatherIcon.setImageResource(drawable);
					} else {
						activity.imageLoader.display(weather
								.getDayPictureUrl(), activity.weatherIcon);
					}
				}
			}
		} else {
			AppUtils.showShortToastText(activity, "天气加载失败");
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected Boolean doInBackground(Integer... params) {
		return requestWeather(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		showWeather(result);
	}
}
