/*
 * Background task that fetches the user's ECG info and hands the first parsed record to
 * CardioHealthState.setLast. It then posts message 100 with the raw JSON as obj.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

import net.tortavia.app.ui.model.ECGRecord;

import org.json.JSONObject;

class CardioHealthStateLoader implements Runnable {
	final CardioHealthState state;
	private final boolean refresh;
	final Message message;

	CardioHealthStateLoader(CardioHealthState cardioHealthState, boolean refresh) {
		this.state = cardioHealthState;
		this.refresh = refresh;
		// Obtained once in the constructor, so an instance can be run only once; Android rejects
		// sending a Message that is already in use.
		message = state.handler.obtainMessage(100);
	}

	@Override
	public void run() {
		String cacheKey = "getxindiandata" + state.appContext.getUserId();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "getECGInfo");
		params.put("foruserid",
				(String) IndexActivity.userInfo.get("key_userid"));
		try {
			message.obj = state.appContext.loadJson(cacheKey,
					"http://app.example/action/json_201411/sos.jsp", refresh, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Parsing runs even when loadJson threw and obj is null; the result is checked for null
		// and emptiness before use.
		List<ECGRecord> record = new ECGRecord().parseList((JSONObject) message.obj);
		if (record != null && record.size() > 0) {
			ECGRecord last = record.get(0);
			if (last != null) {
				state.setLast(last);
			}
		}
		state.handler.sendMessage(message);
	}
}
