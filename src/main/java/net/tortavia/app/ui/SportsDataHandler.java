/*
 * Applies the day's sports JSON to SportsFragment on the handler's thread: it stores the parsed
 * values on the fragment, fills the target text and the progress ring, and stamps the
 * pull-to-refresh label. Message 131081 carries the load result from SportsDataRunnable, and
 * message 131087 carries the Result of a target save from SportsRecordSaveThread. A null obj in
 * either case means the background call failed.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SportsDataHandler extends Handler {
	final SportsFragment fragment;
		SportsDataHandler(SportsFragment fragment){
			this.fragment=fragment;
		}
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 131081:
				if(msg.obj!=null){
					fragment.sportsInfo=(JSONObject)msg.obj;
					if(fragment.sportsInfo.optBoolean("type", false)){
						fragment.sportsData=fragment.sportsInfo.optJSONObject("datajson");
						// Total steps are the morning and afternoon counts added together, and
						// each defaults to 0 when missing.
						fragment.totalSteps= fragment.sportsData.optInt("am_data", 0)
								+ fragment.sportsData.optInt("pm_data", 0);
						fragment.target=fragment.sportsData.optInt("target", 0);
						fragment.kcal=fragment.sportsData.optDouble("kcal", 0);
						fragment.distance=fragment.sportsData.optDouble("distance", 0);
						fragment.aimText.setText(""+fragment.target);
						// A zero or negative count or target shows 0%, so the division below never
						// runs with target 0; otherwise 5000 steps against a 10000 target gives
						// 50.0.
						if (fragment.totalSteps <= 0 || fragment.target <= 0) {
							fragment.progressChart.setTextT("已完成0%",false);
						} else {
							fragment.progressChart.setTextT(String.format("已完成%1.1f%s",
									(double) fragment.totalSteps * 100
											/ fragment.target, "%"),false);
						}
							// The centre value follows whichever radio button is checked, the same
							// way SportsTypeChangeListener does.
							switch (fragment.stepTypeGroup.getCheckedRadioButtonId()) {
		                        case R.id.sports_rb_steps:
		                        	fragment.progressChart.setText(""+fragment.totalSteps,false);
									fragment.progressChart.setTextB("步",true);
		    					    break;
		                        case R.id.sports_rb_calorie:
		                        	fragment.progressChart.setText(String.format("%1.1f",fragment.kcal),false);
									fragment.progressChart.setTextB("Kcal",true);
		                        	break;
		                        case R.id.sports_rb_distance:
		                        	fragment.progressChart.setText(String.format("%1.1f",fragment.distance),false);
									fragment.progressChart.setTextB("m",true);
		                        	break;
								}
						// The ring angle is steps over target scaled to 360: 5000 of 10000 gives
						// 179.99, which truncates to 179, and the added 0.001 keeps a met target
						// just under 360.
						fragment.progressChart.setPos(fragment.target <= 0 ? 0 : (int) ((int)fragment.totalSteps
								/ (fragment.target+0.001) * 360));
						fragment.progressChart.Animation(800);
						long ut=(new Date()).getTime();
						// refresh_time is in seconds
						fragment.updateTime=fragment.sportsInfo.optLong("refresh_time", ut/1000);
						fragment.refreshLayout.setLastUpdatedLabel(fragment.timeFormat
								.format(new Date(fragment.updateTime*1000)));
					}else{
						AppUtils.showShortToastMsg(fragment.context, fragment.sportsInfo.optString("msg",fragment.getString(R.string.unknow_error)));
					}
				}else{
					AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
				}
				// Ends the pull-down spinner whether the load succeeded or not.
				fragment.refreshLayout.onPullDownRefreshComplete();
				break;
			case 131087:
				if(msg.obj!=null){
					Result res=(Result)msg.obj;
					AppUtils.showShortToastMsg(fragment.context, res.getMessage());
				}else{
					AppUtils.showShortToastRes(fragment.context, R.string.set_fail);
				}
				break;
			}
			super.handleMessage(msg);
		}
	}
