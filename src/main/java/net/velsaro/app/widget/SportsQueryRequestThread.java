/*
 * Loads cached JSON for the day in the fragment's nowDate field on a worker thread, through
 * appContext.fetchCachedJson with no callback, and posts it to the given handler.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.ui.MyFamily;
import net.velsaro.app.api.ApiUtil;

class SportsQueryRequestThread extends Thread {
	final FragmentSports fragmentSports;
	private final int type;
	private final String category;
	private final Handler handler;

	SportsQueryRequestThread(FragmentSports dataSports, int type, String category, Handler handler) {
		this.fragmentSports = dataSports;
		this.type = type;
		this.category = category;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		boolean modified = type == 2 || type == 3;
		String nowdate = this.fragmentSports.nowDate.getText().toString();
		// An empty field falls back to today in the YY04-MM-DD form, so the key still has a day
		// part before any day is shown.
		if (nowdate.equals("")) {
			nowdate = ApiUtil.formatDate("now", "YY04-MM-DD");
		}
		try {
			String cacheKey = "JSON_" + this.category + "_" + nowdate + "_for" + MyFamily.memberId;
			message.obj = this.fragmentSports.appContext.fetchCachedJson(cacheKey, "", modified);
			// what is 0 with obj set on success and -1 on exception; only arg1 carries the type,
			// while arg2 keeps its default of 0.
			message.what = 0;
		} catch (Exception e) {
			e.printStackTrace();
			message.what = -1;
		}
		message.arg1 = this.type;
		handler.sendMessage(message);
	}
}
