/*
 * Turns a month of sports JSON into three charts on SportsFragmentHistory: steps, calories and
 * distance, all plotted against the same x values taken from each record's uploadtime. It also
 * shows the load time on the refresh label. When the cached copy is more than a day old and the
 * network is up, it starts a fresh load but still draws the cached data meanwhile.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SportsHistoryHandler extends Handler {
	final SportsFragmentHistory history;
		SportsHistoryHandler(SportsFragmentHistory history){
			this.history=history;
		}
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 131081:
				if(msg.obj!=null){
					history.historyInfo=(JSONObject)msg.obj;
					if(history.historyInfo.optBoolean("type")){
						long ut=(new Date()).getTime();
						history.loadTime=history.historyInfo.optLong("refresh_time", ut/1000);
						// reload when the cached data is older than a day
						if(ut/1000-history.loadTime>86400&&history.appContext.isNetworkAvailable()){
							history.loadHistory(true, history.sportsData);
						}
						history.refreshLayout.setLastUpdatedLabel(history.timeFormat.format(new Date(history.loadTime*1000)));
						history.dataArray=history.historyInfo.optJSONArray("jsonarray");
						if(history.dataArray.length()>0){
							// keep one entry per upload time
							ArrayList<JSONObject> valueObjs=new ArrayList<JSONObject>();
							valueObjs.add(history.dataArray.optJSONObject(0));
							for(int i=1;i<history.dataArray.length();i++){
								JSONObject obj=history.dataArray.optJSONObject(i);
								// Only the last kept entry is compared, so just adjacent repeats
								// are dropped: uploadtimes A, A, B, A keep A, B, A.
								if(!obj.optString("uploadtime").equals(valueObjs.get(valueObjs.size()-1).optString("uploadtime"))){
									valueObjs.add(obj);
								}
							}
							
							history.calorieValues=new float[valueObjs.size()];
							history.stepValues=new float[valueObjs.size()];
							history.distanceValues=new float[valueObjs.size()];
							history.timeValues=new float[valueObjs.size()];
							for(int i=0;i<valueObjs.size();i++){
								JSONObject obj=valueObjs.get(i);
								history.stepValues[i]=obj.optInt("am_data", 0)+obj.optInt("pm_data", 0);
								history.calorieValues[i]=obj.optInt("kcal");
								history.distanceValues[i]=obj.optInt("distance");
								// The x value is the two characters at indices 8 and 9 of
								// uploadtime, parsed as an integer and divided by 35, so 17
								// becomes about 0.486.
								history.timeValues[i]=Integer.parseInt(obj.optString("uploadtime").substring(8,10))/35f;
							}
							
							// Each chart gets the same table setup before its values are set, and
							// invalidate schedules the redraw.
							history.stepsChart.setTable(5, 6, 5, 0, 1, 1);
							history.stepsChart.setValue(history.stepValues, history.timeValues);
							
							history.stepsChart.invalidate();
							
							history.calorieChart.setTable(5, 6, 5, 0, 1, 1);
							history.calorieChart.setValue(history.calorieValues, history.timeValues);
							history.calorieChart.invalidate();
							
							history.distanceChart.setTable(5, 6, 5, 0, 1, 1);
							history.distanceChart.setValue(history.distanceValues, history.timeValues);
							
							history.distanceChart.invalidate();
						}else{
							AppUtils.showShortToastRes(history.context, R.string.no_data);
						}
					}else{
						AppUtils.showShortToastMsg(history.context, history.historyInfo.optString("msg",history.getString(R.string.unknow_error)));
					}
				}else{
					AppUtils.showShortToastRes(history.context, R.string.load_failed);
				}
				// Ends the pull-down spinner in every outcome of this message.
				history.refreshLayout.onPullDownRefreshComplete();
				break;
			}
			super.handleMessage(msg);
		}
	}
