/*
 * Loads one day of blood-pressure data on a worker thread and reports to the activity through
 * messages. The date comes from the key_time entry of IndexActivity.userInfo, falling back to the
 * activity's currentDate and then to today, and is URL-encoded before being posted as the date
 * parameter of getbpdaydata. The parsed response updates prevDate and nextDate. The first record
 * fills the right panel, followed by a 100 message, and the day data goes out as 101 through
 * activity.uiHandler.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

//按日期加载血压数据
class BpDataLoader implements Runnable{
 final HealthXueyaActivity activity;
 private final int mode;	
 private final Handler handler;
 
 
 /**
  * The handler passed in is used only to obtain the 101 message; every message is actually sent
  * through activity.uiHandler.
  */
 BpDataLoader(HealthXueyaActivity activity,Handler handler,int mode){
 	this.activity=activity;
 	this.handler=handler;
 	this.mode=mode;
 }
 public void run(){
 	Message msg=handler.obtainMessage(101);
		// Only mode 2 sets forceRefresh, and the same flag is passed to both requests.
		boolean forceRefresh = mode == 2;
		// The key holds the user id but not the date, so every day shares one key; for example,
		// user 7 gives getbpdaydata7_.
		String cacheKey = "getbpdaydata" + (String) IndexActivity.userInfo.get("key_userid") + "_";
		String time_a;
		if(IndexActivity.userInfo.get("key_time").equals("")||IndexActivity.userInfo.get("key_time").equals(null)){
			time_a=activity.currentDate;//界面数据上的时间
		}else{
			time_a=(String) IndexActivity.userInfo.get("key_time");
		}
		if(time_a.equals("")){
			time_a=ApiUtil.formatDate("now",
					"YY04-MM-DD");
		}
		// Encoding turns characters such as spaces or colons into percent escapes; if it fails,
		// the unencoded date is kept.
		try {
			time_a = URLEncoder.encode(time_a, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The anonymous callback needs an effectively final copy of the encoded date.
		final String time_b=time_a;
		System.out.println("000000loadxueyaData="+time_a);
		JSONCallback callback = new JSONCallback() {
			@Override
			public PostParam callDataPostParam() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("date", time_b);
				return new PostParam(params, "getbpdaydata");
			}
		};
		try {
			JSONString cd = activity.appContext.requestJsonString(0, cacheKey,"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,callback);
			// cd is inspected for type and records, while msg.obj carries the separate loadJson
			// result.
			msg.obj = activity.appContext.loadJson(cacheKey,
					"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,
					callback);
			JSONObject jsonobj=cd.getObject();
			// A missing type, prvdate or nextdate makes getString throw, and the catch only prints
			// it, so no message is posted.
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
