/*
 * Fetches sports data for the range in the fragment's start and end date fields on a worker thread
 * and posts the outcome to the given handler. The request goes through appContext.requestJson with
 * a SportsPairApiCallback built from category, kind and both dates.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.ui.MyFamily;

class SportsPairRequestThread extends Thread {
	final FragmentSports fragmentSports;
	private final int type;
	private final String category;
	private final int kind;
	private final int desiredState;
	private final Handler handler;

	SportsPairRequestThread(FragmentSports dataSports, int type, String category, int kind,
			int desiredState, Handler handler) {
		this.fragmentSports = dataSports;
		this.type = type;
		this.category = category;
		this.kind = kind;
		this.desiredState = desiredState;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		// Types 2 and 3 pass true as the modified flag to requestJson; any other type passes
		// false.
		boolean modified = type == 2 || type == 3;
		String startDate = this.fragmentSports.startDate.getText().toString();
		String endDate = this.fragmentSports.endDate.getText().toString();
		try {
			SportsPairApiCallback paramCallback = new SportsPairApiCallback(this, this.category,
					this.kind, startDate, endDate);
			// Key form is JSON_<category>_<start>_<end>_for<memberId>, so each member and date
			// range is cached separately.
			String cacheKey = "JSON_" + this.category + "_" + startDate + "_" + endDate + "_for"
					+ MyFamily.memberId;
			System.out.println(cacheKey);
			message.obj = this.fragmentSports.appContext.requestJson(this.kind, cacheKey,
					"http://api.sports.example/action/json_201411/sports.jsp", modified, paramCallback);
			// On success what is 0 and obj holds the response, on any exception what is -1; arg1
			// and arg2 return type and desiredState in both cases.
			message.what = 0;
		} catch (Exception e) {
			e.printStackTrace();
			message.what = -1;
		}
		message.arg1 = this.type;
		message.arg2 = this.desiredState;
		handler.sendMessage(message);
	}
}
