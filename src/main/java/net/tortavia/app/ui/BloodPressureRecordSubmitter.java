/*
 * Background task that sends a new blood-pressure reading through requestResult and posts the
 * Result to BloodPressureRecord's handler as message 131111. obj stays null if anything in the try
 * throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class BloodPressureRecordSubmitter implements Runnable {
	final BloodPressureRecord record;

	BloodPressureRecordSubmitter(BloodPressureRecord bloodPressureRecord) {
		this.record = bloodPressureRecord;
	}

	@Override
	public void run() {
		Message msg = record.handler.obtainMessage(131111);
		try {
			HashMap<String, String> params = new HashMap<String, String>() {
				{
					put("action", "addbphistoryinfo");
					put("userid",
							(String) IndexActivity.userInfo.get("key_userid"));
					put("systolicPressure", record.sbpInput.getText()
							.toString());
					put("diastolicPressure", record.dbpInput.getText()
							.toString());
					// addtime is the formatted date, a space, the formatted hour and minute, and a
					// fixed :00 for the seconds; the fields come from the date and time picker
					// listeners.
					put("addtime",
							AppUtils.formatDate(record.year, record.month,
									record.day)
									+ " "
									+ AppUtils.formatTime(record.hour,
											record.minute) + ":00");
				}
			};

			// The Result returned here is what BloodPressureRecordHandler casts from obj and
			// checks with OK().
			msg.obj = record.appContext.requestResult(
					"http://app.example/action/json_201411/bloodpressure.jsp",
					new BloodPressureRecordParams(this), (String) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		record.handler.sendMessage(msg);
	}
}
