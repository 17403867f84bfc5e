/*
 * Loads weather for a city id off the UI thread and shows it in the fragment. doInBackground
 * fetches the result into fragment.weatherInfo and appends it to weatherMap under the id.
 * onPostExecute then fills the city, temperature range, weather, wind and icon views, or shows a
 * failure toast when weatherInfo is null.
 */
package net.velsaro.app.widget;

import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;

class WeatherLoadTask extends AsyncTask<Integer, Integer, Boolean> {
	final FragmentShenghuo fragment;

	WeatherLoadTask(FragmentShenghuo shenghuofragment) {
		fragment = shenghuofragment;
	}

	protected void showWeather(Boolean result) {
		if (fragment.weatherInfo != null) {
			fragment.cityText.setText(" " + fragment.weatherInfo.city);
			// Strips ℃ and parses both temperatures so the lower one is shown first: a high of
			// "30℃" and a low of "20℃" give "20℃~30℃". A non-numeric value throws
			// NumberFormatException.
			int fendu = Integer.parseInt(fragment.weatherInfo.highTemp.replace("℃", "")),fendu1 = Integer
					.parseInt(fragment.weatherInfo.lowTemp.replace("℃", ""));
			if (fendu1 < fendu) {
				fragment.temperatureText.setText(fragment.weatherInfo.lowTemp + "~"
						+ fragment.weatherInfo.highTemp);
			} else {
				fragment.temperatureText.setText(fragment.weatherInfo.highTemp + "~"
						+ fragment.weatherInfo.lowTemp);
			}
			fragment.weatherText.setText(fragment.weatherInfo.weatherText);
			fragment.windText.setText(fragment.weatherInfo.windDirection
					+ "，风力" + fragment.weatherInfo.windPower);
			fragment.weatherIcon
					.setImageResource(fragment.weatherInfo.iconRes);
		} else {
			AppUtils.showShortToastMsg(fragment.context, "天气加载失败");
		}
		super.onPostExecute(result);
	}

	protected void showProgress(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	protected Boolean loadWeather(Integer... params) {
		// Only the first parameter is used as the id. On AppException the trace is printed, false
		// is returned, and weatherInfo keeps its previous value.
		try {
			fragment.weatherInfo = ApiClient.getApiResponseById(
					fragment.appContext, params[0]);
			fragment.weatherMap.append(params[0], fragment.weatherInfo);
			return true;
		} catch (AppException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return loadWeather(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showWeather(result);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		showProgress(progress);
	}
}
