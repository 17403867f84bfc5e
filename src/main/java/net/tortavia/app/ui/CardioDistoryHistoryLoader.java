/*
 * Background task that loads the user's ECG history. For each entry it downloads the ECG file
 * under Himoli/, named by its index, and appends an ECGRecord to CardioDistory.history. The
 * message is obtained in the constructor and sent at the end of run even after a caught exception,
 * so the handler still gets message 10. Entries processed before a failure stay in history.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.util.EcgFileWriter;
import net.tortavia.app.ui.model.ECGRecord;

import org.json.JSONArray;
import org.json.JSONObject;

class CardioDistoryHistoryLoader implements Runnable {
	final CardioDistory distory;
	private final boolean refresh;
	final Message message;
	EcgFileWriter ecgCache;
	JSONArray sosArray;

	CardioDistoryHistoryLoader(CardioDistory cardioDistory, boolean refresh) {
		this.distory = cardioDistory;
		this.refresh = refresh;
		message = cardioDistory.handler.obtainMessage(10);
		ecgCache = new EcgFileWriter();
	}

	@Override
	public void run() {
		String cacheKey = "getxindianhistorydata"
				+ distory.appContext.getUserId();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "getECGHistoryInfo");
		params.put("foruserid",
				(String) IndexActivity.userInfo.get("key_userid"));

		try {
			message.obj = distory.appContext.loadJson(cacheKey,
					"http://app.example/action/json_201411/sos.jsp", refresh, params);
			// A reply without an sos array throws here, which skips every record but still sends
			// message 10.
			sosArray = ((JSONObject) message.obj).getJSONArray("sos");

			for (int i = 0; i < sosArray.length(); i++) {
				JSONObject ecgJson = sosArray.optJSONObject(i);

				int id = ecgJson.getInt("id");
				String addtime = ecgJson.getString("addtime");
				// ecg_path comes back relative and is joined to the host here.
				String ecg_path = "http://app.example/"
						+ ecgJson.getString("ecg_path");
				String desc = ecgJson.getString("desc");
				String heartrate = ecgJson.getString("heartrate");
				distory.ecgSeries = new ECGRecord(id, addtime, ecg_path, desc,
						heartrate);
				// Files are named by position, e.g. the third entry goes to 2.ecg, so a later load
				// writes over files of the same index. width takes each download's return value
				// and ends holding the last one.
				distory.width = ecgCache.download(distory.ecgSeries.getUrl(),
						"Himoli/", i + ".ecg");
				// This task does not clear history first, so running it twice appends each record
				// again.
				distory.history.add(distory.ecgSeries);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		distory.handler.sendMessage(message);
	}
}
