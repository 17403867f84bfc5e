/*
 * Loads blood-pressure data for the date in dateText, the field DatePickedListener fills, and
 * falls back to today when it is empty. The URL-encoded date is the date parameter of
 * getbpdaydata. A true response fills the right panel from its first record and sends 100, and
 * sends 101 with the day data when listArry exists. prevDate and nextDate are not changed here.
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

//按界面选择的日期加载血压数据
class SelectedDateLoader implements Runnable{
 final HealthXueyaActivity activity;
 private final int mode;	
 private final Handler handler;
 
 SelectedDateLoader(HealthXueyaActivity activity,Handler handler,int mode){
 	this.activity=activity;
 	this.handler=handler;
 	this.mode=mode;
 }
 public void run(){
 	Message msg=handler.obtainMessage(101);
		// Only mode 2 sets forceRefresh, and both requests use it.
		boolean forceRefresh = mode == 2;
		String cacheKey = "getbpdaydata" + (String) IndexActivity.userInfo.get("key_userid") + "_";
		String time_a = activity.dateText.getText().toString();//界面数据上的时间
		if(time_a.equals("")){
			time_a=ApiUtil.formatDate("now",
					"YY04-MM-DD");
		}
		try {
			// Encoding escapes characters that are not safe in a URL; on the failure path the raw
			// text is kept.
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
			// cd decides which messages are posted; msg.obj holds the loadJson result under the
			// same key.
			JSONString cd = activity.appContext.requestJsonString(0, cacheKey,"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,callback);
			msg.obj = activity.appContext.loadJson(cacheKey,
					"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,
					callback);
			JSONObject jsonobj=cd.getObject();
			if(jsonobj.getString("type").equals("true")){
				if(jsonobj.has("jsonarray")) {
					JSONArray jsonarray=new JSONArray(jsonobj.getString("jsonarray"));
					// An empty array skips the right panel and its 100 message, but the listArry
					// check still runs.
					if(jsonarray.length()>0){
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
