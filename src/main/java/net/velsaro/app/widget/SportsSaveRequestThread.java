/*
 * Saves the entry for the shown day on a worker thread. It sends a JSON request through
 * appContext.requestJson with a SportsSaveApiCallback built from category, kind and day, and posts
 * the outcome to the given handler.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.ui.MyFamily;
import net.velsaro.app.api.ApiUtil;

class SportsSaveRequestThread extends Thread {
	final FragmentSports fragmentSports;
	private final int type;
	private final String category;
	private final int kind;
	private final int desiredState;
	private final Handler handler;

	SportsSaveRequestThread(FragmentSports dataSports, int type, String category, int kind, int desiredState,
			Handler handler) {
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
		// Types 2 and 3 mark the request as modified; other types do not.
		boolean modified = type == 2 || type == 3;
		String nowdate = this.fragmentSports.nowDate.getText().toString();
		// An empty nowDate field falls back to today in YY04-MM-DD, so both the callback and the
		// cache key receive a day.
		if (nowdate.equals("")) {
			nowdate = ApiUtil.formatDate("now", "YY04-MM-DD");
		}
		try {
			SportsSaveApiCallback paramCallback = new SportsSaveApiCallback(this, this.category,
					this.kind, nowdate);
			String cacheKey = "JSON_" + this.category + "_" + nowdate + "_for" + MyFamily.memberId;
			message.obj = this.fragmentSports.appContext.requestJson(this.kind, cacheKey,
					"http://api.sports.example/action/json_201411/sports.jsp", modified, paramCallback);
			// what 0 carries the response in obj and -1 marks an exception; arg1 and arg2 return
			// type and desiredState either way.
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
