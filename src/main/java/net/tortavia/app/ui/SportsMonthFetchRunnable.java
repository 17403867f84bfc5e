/*
 * Loads the month list JSON for the logged-in user and posts it to SportsHistory's handler as
 * message 131081, where SportsMonthHandler builds the month pager.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SportsMonthFetchRunnable implements Runnable {
	final SportsHistory history;
		private final String month;
		private final boolean refresh;
		SportsMonthFetchRunnable(SportsHistory history,String month,boolean refresh){
			this.history=history;
			this.month=month;
			this.refresh=refresh;
		}
		@Override
		public void run() {
			Message msg=history.handler.obtainMessage(131081);
			String url="http://app.example/action/json_201411/sports.jsp";
			// Shares its key format with SportsHistoryFetchRunnable, so both use one cache entry
			// per user and month.
			String cacheKey="sportdatamonthatlast"
					+IndexActivity.userInfo.get("key_userid")+month;
			SportsHistoryParams handler = new SportsHistoryParams(this,month);
			try {
				msg.obj=history.appContext.loadJson(cacheKey, url,refresh, handler);
			}catch(Exception e){
				e.printStackTrace();
			}
			history.handler.sendMessage(msg);
			
		}
	}
