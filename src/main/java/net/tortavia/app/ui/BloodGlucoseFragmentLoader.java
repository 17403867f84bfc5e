/*
 * Background job that fetches one day's glucose records for the current family member. It posts
 * the result to the fragment's handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

/** 批量加载血糖数据
*/
class BloodGlucoseFragmentLoader implements Runnable {

final BloodGlucoseFragment fragment;
private final boolean refresh;

/**
 * 
 * @param refresh 是否忽略本地缓存
 */
BloodGlucoseFragmentLoader(BloodGlucoseFragment fragment, boolean refresh) {
	this.fragment = fragment;
	this.refresh = refresh;
}

@Override
public void run() {
	Message msg = fragment.handler.obtainMessage(131081);
	// The key joins the member id with the first ten characters of the first record's
	// bg_measure_time. glucoseData must therefore hold a record before run.
	String cacheKey = "daytanglist" + MyFamily.currentMember.optInt("mem_userid")
			+ fragment.glucoseData.optJSONObject(0).optString("bg_measure_time").substring(0, 10);
	BloodGlucoseFragmentDayRequest imageCallback = new BloodGlucoseFragmentDayRequest(this);
	try {
		msg.obj = fragment.app.loadJson(cacheKey,
				"http://api.example/action/json_201411/bloodglucose.jsp", refresh, imageCallback);
	} catch (Exception e) {
		e.printStackTrace();
	}
	// Sent even when loading throws. obj then stays null and the handler reports a load failure.
	fragment.handler.sendMessage(msg);
}

}
