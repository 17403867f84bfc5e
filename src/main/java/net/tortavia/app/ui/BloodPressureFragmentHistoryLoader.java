/*
 * Fetches blood pressure history for one date on a worker thread and posts the JSON to the history
 * handler. The load goes through the app context's loader with a cache key and a write callback.
 * The key joins a fixed prefix, the logged-in user id and the date, so each user and date get
 * their own entry.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class BloodPressureFragmentHistoryLoader implements Runnable {

	final BloodPressureFragmentHistory history;
	
	private final String date;

	private final boolean forceRefresh;

	BloodPressureFragmentHistoryLoader(BloodPressureFragmentHistory fragment,
			String date, boolean forceRefresh) {
		this.history = fragment;
		this.date = date;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		Message msg = history.handler
				.obtainMessage(131081);
		String cacheKey = "xueyalist" + IndexActivity.userInfo.get("key_userid")
				+ date;

		// The callback saves a reply under the key it is given. The request parameters from the
		// params class are copied into it before it goes to loadJson.
		WriteCacheHandler handler = new WriteCacheHandler() {

			@Override
			public void write(String cacheKey, Object data) {
				history.appContext.saveObject((JSONObject) data, cacheKey);
			}
		};
		handler.putAll(new BloodPressureFragmentHistoryLoaderParams(this, date));
		try {
			// forceRefresh is passed through unchanged. If loading throws, obj stays null and the
			// handler shows load failed.
			msg.obj = history.appContext.loadJson(cacheKey,
					"http://health.example/action/json/xueya.jsp", forceRefresh,
					handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

		history.handler.sendMessage(msg);
	}
}
