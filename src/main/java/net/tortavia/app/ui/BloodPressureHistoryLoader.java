/*
 * Background task that fetches the blood-pressure list of the current user for the single day
 * given as key. It posts the reply to BloodPressureHistory's handler as message 131081; obj stays
 * null if loadJson throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class BloodPressureHistoryLoader implements Runnable {
	final BloodPressureHistory history;
	private final boolean refresh;
	private final String key;

	BloodPressureHistoryLoader(BloodPressureHistory bloodPressureHistory,
			String keyword, boolean refresh) {
		this.history = bloodPressureHistory;
		this.key = keyword;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		Message msg = history.handler.obtainMessage(131081);

		// The day is part of the cache key, so each day is cached apart; the same key is sent as
		// both startday and endday, so the requested range spans one day.
		String cacheKey = "xueyalist"
				+ (String) IndexActivity.userInfo.get("key_userid")
				+ key;
		HashMap<String, String> params = new HashMap<String, String>() {
			{
				put("action", "getbloodpressurelist");
				put("startday", key);
				put("endday", key);
				put("userid", (String) IndexActivity.userInfo.get("key_userid"));
			}
		};
		try {
			msg.obj = history.appContext.loadJson(cacheKey,
					"http://app.example/action/json/xueya.jsp", refresh, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		history.handler.sendMessage(msg);
	}
}
