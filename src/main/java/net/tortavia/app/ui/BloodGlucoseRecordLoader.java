/*
 * Sends the glucose record off the UI thread. It builds form parameters from the record screen's
 * fields, posts them, and hands the result to the record handler as a message.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class BloodGlucoseRecordLoader implements Runnable {

	final BloodGlucoseRecord record;

	BloodGlucoseRecordLoader(BloodGlucoseRecord record) {
		this.record = record;
	}
	
	@Override
	public void run() {
		// The message is obtained before the request, so it is still sent when the request throws;
		// obj then stays null, and the handler reports that as a load failure.
		Message msg = record.handler.obtainMessage(131111);
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("action", "record");
			params.put("time_type", record.timeType);
			params.put("record_day", AppUtils.formatDate(record.year, record.month, record.day));
			// The reading is sent as typed, with no parsing or range check here.
			params.put("blood_sugar", record.glucoseInput.getText().toString());
			
			msg.obj = record.appContext.requestResult("http://health.example/action/json_201411/bloodglucose.jsp", params, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		record.handler.sendMessage(msg);
	}
}
