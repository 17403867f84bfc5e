/*
 * Loads blood-pressure data for the date shown in nowDateText on a worker thread, using today's
 * date when the text is empty. The URL-encoded date goes out as the date parameter of
 * getbpdaydata. The first record fills the right panel, followed by a 100 message, and the day
 * data is posted as 101 when the response has listArry. Unlike the loaders driven by key_time, it
 * leaves prevDate and nextDate untouched.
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

//按界面显示的当前日期加载血压数据
class NowDateLoader implements Runnable{
 final HealthXueyaActivity activity;
 private final int mode;	
 private final Handler handler;
 
 NowDateLoader(HealthXueyaActivity activity,Handler handler,int mode){
 	this.activity=activity;
 	this.handler=handler;
 	this.mode=mode;
 }
 public void run(){
 	Message msg=handler.obtainMessage(101);
		boolean forceRefresh = mode == 2;
		// There is one key per user for every date, and the other day loaders share it; for
		// example, user 7 gives getbpdaydata7_.
		String cacheKey = "getbpdaydata" + (String) IndexActivity.userInfo.get("key_userid") + "_";
		String time_a = activity.nowDateText.getText().toString();//界面数据上的时间
		System.out.println("nowdata===="+time_a);
		if(time_a.equals("")){
			time_a=ApiUtil.formatDate("now",
					"YY04-MM-DD");
		}
		try {
			time_a = URLEncoder.encode(time_a, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String time_b=time_a;
		JSONCallback callback = new JSONCallback() {
			@Override
			public PostParam callDataPostParam() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("date", time_b);
				return new PostParam(params, "getbpdaydata");
			}
		};
		try {
			// cd decides what is posted, while msg.obj carries the loadJson result for the
			// handler.
			JSONString cd = activity.appContext.requestJsonString(0, cacheKey,"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,callback);
			msg.obj = activity.appContext.loadJson(cacheKey,
					"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,
					callback);
			JSONObject jsonobj=cd.getObject();
			// Any type other than the string true posts nothing; a missing type throws, and the
			// catch only prints it.
			if(jsonobj.getString("type").equals("true")){
				if(jsonobj.has("jsonarray")) {
					JSONArray jsonarray=new JSONArray(jsonobj.getString("jsonarray"));
					// Only index 0 is read, so later records in the array do not reach the right
					// panel.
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
