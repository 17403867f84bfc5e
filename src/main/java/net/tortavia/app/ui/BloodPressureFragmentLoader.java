/*
 * Reloads one day's blood pressure detail on a worker thread and posts the JSON to the fragment
 * handler. The cache key uses the current family member's id and the day of the first record
 * already in pressureData, so this needs a reply the handler has already stored.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class BloodPressureFragmentLoader implements Runnable {

	final BloodPressureFragment fragment;
	
	private final boolean forceRefresh;

	BloodPressureFragmentLoader(BloodPressureFragment fragment, boolean forceRefresh) {
		this.fragment = fragment;
		this.forceRefresh = forceRefresh;
	}
	
	@Override
	public void run() {
		Message msg = fragment.handler
				.obtainMessage(131081);
		// The first 10 characters of bp_measuretime are the day, giving one cache entry per member
		// per day.
		String cacheKey = "dayxueyalist" + MyFamily.currentMember.optInt("mem_userid")
				+ fragment.pressureData.optJSONObject(0).optString("bp_measuretime").substring(0, 10);
		WriteCacheHandler handler = new WriteCacheHandler() {
			
			@Override
			public void write(String cacheKey, Object data) {
				fragment.appContext.saveObject((JSONObject) data, cacheKey);
			}
		};
		// The request parameters come from the params class; the callback saves a loaded reply
		// under the same key.
		handler.putAll(new BloodPressureFragmentLoaderParams(this));
		try {
			// If loading throws, obj stays null and the handler turns that into a load-failed
			// toast.
			msg.obj = fragment.appContext.loadJson(cacheKey, "http://health.example/action/json_201411/bloodpressure.jsp",
					forceRefresh, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.handler.sendMessage(msg);
	}
}
