/*
 * Loads blood-pressure data for a date given to the constructor and sends it unencoded as the date
 * parameter of getbpdaydata. A true response updates prevDate and nextDate, fills the right panel
 * from the first record and sends 100, then sends the day data as 101 when listArry exists, all
 * through activity.uiHandler.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

//根据选择时间加载数据
class RightDataLoader implements Runnable{
 final HealthXueyaActivity activity;
 private final int mode;
 private final String date;	
 private final Handler handler;
 
 RightDataLoader(HealthXueyaActivity activity,Handler handler,int mode,String date){
 	this.activity=activity;
 	this.handler=handler;
 	this.mode=mode;
 	this.date=date;
 }
 public void run(){
 	// The message comes from the given handler, but activity.uiHandler delivers it.
 	Message msg=handler.obtainMessage(101);
 	boolean forceRefresh = mode == 2;
 	// The key ignores the date, so every date reuses one entry; for example, user 7 gives
 	// getbpdaydata7_.
 	String cacheKey = "getbpdaydata" + (String) IndexActivity.userInfo.get("key_userid") + "_";
		final String time_a=date;
		System.out.println("000000loadxuetangrightData="+time_a);
		JSONCallback callback = new JSONCallback() {
			@Override
			public PostParam callDataPostParam() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("date", time_a);
				return new PostParam(params, "getbpdaydata");
			}
		};
	 	try {
				// cd is parsed here, while msg.obj gets the separate loadJson result under the
				// same key.
				JSONString cd = activity.appContext.requestJsonString(0, cacheKey,"http://service.example/action/json_201411/bloodpressure.jsp",forceRefresh,callback);
				msg.obj = activity.appContext.loadJson(cacheKey,
						"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,
						callback);
				JSONObject jsonobj=cd.getObject();
				// A missing type, prvdate or nextdate throws JSONException, which is only printed,
				// so no message is sent.
				if(jsonobj.getString("type").equals("true")){
					activity.prevDate=jsonobj.getString("prvdate");//前一天
					activity.nextDate=jsonobj.getString("nextdate");//后一天
					if(jsonobj.has("jsonarray")) {
						JSONArray jsonarray=new JSONArray(jsonobj.getString("jsonarray"));
						if(jsonarray.length()>0){ //测量结果
							JSONObject item=jsonarray.optJSONObject(0);
							activity.fillRight(item);
							Message  rightmsg=activity.uiHandler.obtainMessage(100);
		  		 		activity.uiHandler.sendMessage(rightmsg);
						}
					}
					if(jsonobj.has("listArry")) {
						activity.uiHandler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
 }
}
