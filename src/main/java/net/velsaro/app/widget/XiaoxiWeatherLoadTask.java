/*
 * Loads weather for a given id in the background and shows it in FragmentXiaoxi's weather views on
 * the UI thread. doInBackground stores the result in fragment.weather and also in weatherCache
 * under the id. onPostExecute decides what to show from fragment.weather, not from the Boolean
 * result.
 */
package net.velsaro.app.widget;

import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;

class XiaoxiWeatherLoadTask extends AsyncTask<Integer, Integer, Boolean> {
	final FragmentXiaoxi fragment;

	XiaoxiWeatherLoadTask(FragmentXiaoxi xiaoxi) {
		this.fragment = xiaoxi;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (fragment.weather != null) {
			fragment.cityView.setText(" " + fragment.weather.city);
			// The degree sign is removed before parsing, so "25℃" gives 25, and other non-numeric
			// text throws NumberFormatException.
			int gaoWendu = Integer.parseInt(fragment.weather.highTemp.replace(
					"℃", ""));
			int diwendu = Integer.parseInt(fragment.weather.lowTemp.replace(
					"℃", ""));
			// The range is always printed low to high. With 18 and 25 the text is 18℃~25℃,
			// whichever field holds which value, and equal values show high first.
			if (diwendu < gaoWendu) {
				fragment.temperatureView.setText(
						fragment.weather.lowTemp + "~" + fragment.weather.highTemp);
			} else {
				fragment.temperatureView.setText(
						fragment.weather.highTemp + "~" + fragment.weather.lowTemp);
			}
			fragment.weatherView.setText(fragment.weather.weatherText);
			fragment.windView.setText(fragment.weather.windDirection + "，风力"
					+ fragment.weather.windPower);
			fragment.weatherIcon.setImageResource(fragment.weather.iconRes);
		} else {
			AppUtils.showShortToastText(fragment.context, "天气加载失败");
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		boolean result = false;
		try {
			// params[0] is the id to look up. An AppException leaves weather and weatherCache
			// unchanged and result false.
			fragment.weather = ApiClient.getApiResponseById(
					fragment.appContext, params[0]);
			result = true;
			fragment.weatherCache.append(params[0], fragment.weather);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return result;
	}
}
