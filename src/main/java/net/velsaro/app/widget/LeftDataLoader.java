package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

//根据选择时间加载数据
class LeftDataLoader implements Runnable{
 final HealthXueyaActivity activity;
 private final int mode;
 private final String date;	
 private final Handler handler;
 
 LeftDataLoader(HealthXueyaActivity activity,Handler handler,int mode,String date){
 	this.activity=activity;
 	this.handler=handler;
 	this.mode=mode;
 	this.date=date;
 }
 /**
  * Runs off the UI thread. Posts 100 after filling the right panel from the first record, and 101
  * with the day data when listArry exists; nothing is posted on a non-"true" type, and -1 with
  * the exception is posted on any exception.
  */
 public void run(){
 	Message msg=handler.obtainMessage(101);
		// Only mode 2 sets forceRefresh.
		boolean forceRefresh = mode == 2;
		// The key holds the user id but not the date.
		String cacheKey = "getbpdaydata" + (String) IndexActivity.userInfo.get("key_userid") + "_";
		final String time_a=date;
		System.out.println("000000loadxuetangleftData="+time_a);
		JSONCallback callback = new JSONCallback() {
			@Override
			public PostParam callDataPostParam() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("date", time_a);
				return new PostParam(params, "getbpdaydata");
			}
		};
		try {
			// Both loads use the same key and callback: cd is inspected here, while loadJson's
			// result is what travels in msg.
			JSONString cd = activity.appContext.requestJsonString(0, cacheKey,"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,callback);
			msg.obj = activity.appContext.loadJson(cacheKey,
					"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,
					callback);
			JSONObject jsonobj=cd.getObject();
			// getString throws when type, prvdate or nextdate is missing, and the catch then posts
			// -1 instead of both messages.
			if(jsonobj.getString("type").equals("true")){
				activity.prevDate=jsonobj.getString("prvdate");//前一天
				activity.nextDate=jsonobj.getString("nextdate");//后一天
				if(jsonobj.has("jsonarray")) {
					JSONArray jsonarray=new JSONArray(jsonobj.getString("jsonarray"));
					if(jsonarray.length()>0){ // 取第一项血压记录的数据
						JSONObject item=jsonarray.optJSONObject(0);
						activity.fillRight(item);
						Message  rightmsg=activity.uiHandler.obtainMessage(100);
	  		 		activity.uiHandler.sendMessage(rightmsg);
					}
				}
				if(jsonobj.has("listArry")) {//该天的血压数据
					activity.uiHandler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
			activity.uiHandler.sendMessage(msg);
		}
 }
}
