/*
 * Request parameters for the "xueyalist" action, giving the user id from IndexActivity.userInfo
 * and a requested month.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * 血压历史列表的请求参数
 */
class BloodPressureHistoryParams extends HashMap {
	final BloodPressureHistoryLoader loader;

	BloodPressureHistoryParams(BloodPressureHistoryLoader loader, String month) {
		super();
		this.loader = loader;
		put("action", "xueyalist");
		put("userid", IndexActivity.userInfo.get("key_userid"));
		put("month", month);
	}
}
