/*
 * Loads the user's blood-pressure record list with the getbpdatalist action, which sends an empty
 * parameter map, and hands the loadJson result to activity.uiHandler as message 102.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

//加载血压记录
class BpListLoader implements Runnable{
 final HealthXueyaActivity activity;
 private final int mode;	
 private final Handler handler;
 
 BpListLoader(HealthXueyaActivity activity,Handler handler,int mode){
 	this.activity=activity;
 	this.handler=handler;
 	this.mode=mode;
 }
 /**
  * Posts 102 with the loadJson result only when type is "true" and jsonarray exists; nothing is
  * sent otherwise or on error.
  */
 public void run(){
 	Message msg=handler.obtainMessage(102);//血压记录命令id
		// Only mode 2 sets forceRefresh, and the flag is used by both requests.
		boolean forceRefresh = mode == 2;
		// The key holds only the user id, so every load of this list for that user shares it; for
		// example, user 7 gives getbpdatalist7_.
		String cacheKey = "getbpdatalist" + (String) IndexActivity.userInfo.get("key_userid") + "_";
		JSONCallback callback = new JSONCallback() {
			@Override
			public PostParam callDataPostParam() {
				HashMap<String, String> params = new HashMap<String, String>();
				return new PostParam(params, "getbpdatalist");
			}
		};
		try {
			// cd is read only to decide whether to post; the posted payload comes from the second
			// call under the same key.
			JSONString cd = activity.appContext.requestJsonString(0, cacheKey,"http://service.example/action/json_201411/bloodpressure.jsp",forceRefresh,callback);
			msg.obj = activity.appContext.loadJson(cacheKey,
					"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,
					callback);
			JSONObject jsonobj=cd.getObject();
			if(jsonobj.getString("type").equals("true") && jsonobj.has("jsonarray")){
				new JSONArray(jsonobj.getString("jsonarray")).optJSONObject(0);
				activity.uiHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
 }
}
