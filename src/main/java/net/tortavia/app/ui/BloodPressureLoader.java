/*
 * Loads the recent blood pressure list for the current family member on a worker thread through
 * the app context's cache-or-network loader, then posts the JSON to the blood pressure handler.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class BloodPressureLoader implements Runnable {

	final BloodPressure pressure;
	
	private final boolean forceRefresh;

	BloodPressureLoader(BloodPressure pressure, boolean forceRefresh) {
		this.pressure = pressure;
		this.forceRefresh = forceRefresh;
	}
	
	@Override
	public void run() {
		Message msg = pressure.handler.obtainMessage(131081);
		// Keyed by member id alone, so each family member has one cache entry.
		String cacheKey = "7dayxueyalist" + MyFamily.currentMember.optInt("mem_userid");
		// The callback saves a loaded reply under the key; the request parameters come from the
		// params class.
		WriteCacheHandler handler = new WriteCacheHandler() {
			
			@Override
			public void write(String cacheKey, Object data) {
				pressure.appContext.saveObject((JSONObject) data, cacheKey);
			}
		};
		handler.putAll(new BloodPressureLoaderParams(this));
		try {
			// If loading throws, obj stays null and the handler shows load failed.
			msg.obj = pressure.appContext.loadJson(cacheKey, "http://health.example/action/json_201411/bloodpressure.jsp",
					forceRefresh, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pressure.handler.sendMessage(msg);
	}
}
