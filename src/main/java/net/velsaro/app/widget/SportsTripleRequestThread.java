/*
 * Submits a sports entry on a worker thread. It reads the duration, date and time fields, passes
 * them in a SportsTripleApiCallback to appContext.requestJson, and posts the outcome to the given
 * handler.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.ui.MyFamily;

class SportsTripleRequestThread extends Thread {
	final FragmentSports fragmentSports;
	private final int type;
	private final String category;
	private final int kind;
	private final int desiredState;
	private final Handler handler;

	SportsTripleRequestThread(FragmentSports dataSports, int type, String category, int kind,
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
		boolean modified = type == 2 || type == 3;
		String durationValue = this.fragmentSports.durationText.getText().toString();
		String dateValue = this.fragmentSports.sportsDate.getText().toString();
		String timeValue = this.fragmentSports.sportsTime.getText().toString();
		// A selectedIndex of -1 is set to 0 in the fragment before the request; any other value is
		// kept.
		if (this.fragmentSports.selectedIndex == -1) {
			this.fragmentSports.selectedIndex = 0;
		}
		try {
			SportsTripleApiCallback paramCallback = new SportsTripleApiCallback(this, this.category,
					this.kind, durationValue, dateValue, timeValue);
			// Unlike the date-based threads, this key uses the app's session key:
			// JSON_<category>_<sessionKey>_for<memberId>.
			String cacheKey = "JSON_" + this.category + "_"
					+ this.fragmentSports.appContext.getSessionKey() + "_for"
					+ MyFamily.memberId;
			message.obj = this.fragmentSports.appContext.requestJson(this.kind, cacheKey,
					"http://api.sports.example/action/json_201411/sports.jsp", modified, paramCallback);
			// what 0 with the response in obj, or -1 on exception; arg1 and arg2 carry type and
			// desiredState in both cases.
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
