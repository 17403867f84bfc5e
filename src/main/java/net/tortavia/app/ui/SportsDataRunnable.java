/*
 * Loads the current family member's day sports JSON through appContext.loadJson and posts it to
 * the fragment's handler as message 131081, which SportsDataHandler applies.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SportsDataRunnable implements Runnable {
	final SportsFragment fragment;

	private final boolean refresh;

	SportsDataRunnable(SportsFragment fragment,boolean refresh) {
		this.fragment = fragment;
		this.refresh=refresh;
	}

	@Override
	public void run() {
		Message msg = fragment.handler.obtainMessage(131081);
		String url = "http://app.example/action/json_201411/sports.jsp";
		// The key combines the member id with the uploadtime of the data already shown, so
		// fragment.sportsData must be set before this runs.
		String cacheKey = "daysportlist"
				+ MyFamily.currentMember.optInt("mem_userid") + fragment.sportsData.optString("uploadtime");
		SportsDayParams handler = new SportsDayParams(this);
		try {
			msg.obj = fragment.appContext.loadJson(cacheKey,
					url, refresh, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.handler.sendMessage(msg);
	}

}
