/*
 * Builds SportsHistory's month pager from the loaded month list. It fills months in server order,
 * makes the first entry current, removes any old page fragments and attaches a new
 * SportsHistoryPagerAdapter opened on the last page. Data older than a day triggers a reload while
 * the cached list is still shown. The progress bar is hidden in every outcome.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SportsMonthHandler extends Handler {
	final SportsHistory history;
		SportsMonthHandler(SportsHistory history){
			this.history=history;
		}
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 131081:
				if(msg.obj!=null){
					history.sportsInfo=(JSONObject)msg.obj;
					if(history.sportsInfo.optBoolean("type")){
						long ut=(new Date()).getTime();
						history.loadTime=history.sportsInfo.optLong("refresh_time",ut/1000);
						// Both sides are in seconds; the reload result returns through this
						// handler.
						if(ut/1000-history.loadTime>86400&&history.appContext.isNetworkAvailable()){
							history.loadMonth(true, history.currentMonth);
						}
						
						JSONArray monthArray=history.sportsInfo.optJSONArray("jsonarray");
						// The array is replaced even when the list is empty.
						history.months=new String[monthArray.length()];
						if(monthArray.length()>0){
							for(int i=0;i<monthArray.length();i++){
								JSONObject obj=monthArray.optJSONObject(i);
								history.months[i]=obj.optString("month");
							}
							history.currentMonth=history.months[0];
							history.dateText.setText(history.currentMonth);
							// drop the old month pages before setting a new adapter
							if (null != history.fragments){
								FragmentManager manager = history.getSupportFragmentManager();
								FragmentTransaction ft = manager.beginTransaction();
								for(int i = 0; i < history.fragments.length; i++){
									if(history.fragments[i] != null)
										ft.remove(history.fragments[i]);
								}
								try{
									// If the commit is refused because state is already saved, the
									// error is only logged and the new adapter is still set.
									ft.commitAllowingStateLoss();
								}catch(IllegalStateException e){
									e.printStackTrace();
								}
							}
							history.pagerAdapter = new SportsHistoryPagerAdapter(history, history.getSupportFragmentManager());
							history.pager.setAdapter(history.pagerAdapter);
							// The last page shows months[0], because SportsMonthPageListener reads
							// months in reverse.
							history.pager.setCurrentItem(history.months.length-1);
							
						}else{
							AppUtils.showShortToastRes(history, R.string.no_data);
						}
					}else{
						AppUtils.showShortToastMsg(history, history.sportsInfo.optString("msg",history.getString(R.string.unknow_error)));
					}
				}else{
					AppUtils.showShortToastRes(history, R.string.load_failed);
				}
				history.progressBar.setVisibility(View.GONE);
			
				break;
			
			}
			super.handleMessage(msg);
		}
	}
