/*
 * Loads one month of sports JSON for the logged-in user and posts it to SportsFragmentHistory's
 * handler as message 131081, which SportsHistoryHandler handles.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SportsHistoryFetchRunnable implements Runnable {
	final SportsFragmentHistory history;
		private final String month;
		private final boolean refresh;
		SportsHistoryFetchRunnable(SportsFragmentHistory history,String month,boolean refresh){
			this.history=history;
			this.month=month;
			this.refresh=refresh;
		}
		@Override
		public void run() {
			Message msg=history.handler.obtainMessage(131081);
			String url="http://app.example/action/json_201411/sports.jsp";
			// Uses the same key format as SportsMonthFetchRunnable, so both screens read the same
			// cached entry for a given user and month.
			String cacheKey="sportdatamonthatlast"
							+IndexActivity.userInfo.get("key_userid")+month;
			SportsFragmentHistoryParams handler = new SportsFragmentHistoryParams(this,month);
			try {
				msg.obj=history.appContext.loadJson(cacheKey, url,refresh, handler);
			}catch(Exception e){
				e.printStackTrace();
			}
			history.handler.sendMessage(msg);	
		}
	}
