/*
 * Fetches JSON for an action key chosen by the caller and the current date, then reports to the
 * given handler with what set to 0 on success or -1 on failure. arg1 echoes the mode and arg2 the
 * tag, so the receiver can tell requests apart. The date is chosen as in BpDataLoader: key_time,
 * else currentDate, else today.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;

class TimeDataThread extends Thread{
 final HealthXueyaActivity activity;
 private final int mode;	
 private final String key;
 private final int count;
 private final int tag;
 private final Handler handler;
 
 TimeDataThread(HealthXueyaActivity activity,int mode,String key,int count,int tag,Handler handler){
 	super();
 	this.activity=activity;
 	this.mode=mode;
 	this.key=key;
 	this.count=count;
 	this.tag=tag;
 	this.handler=handler;
 }
 
 @Override
 public void run() {
		Message msg = new Message();
		// Modes 2 and 3 both set forceRefresh here, unlike the loaders that check only for 2.
		boolean forceRefresh = mode == 2 || mode == 3;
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
		try {
			time_a = URLEncoder.encode(time_a, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			final String time_b=time_a;
			JSONCallback callback = new JSONCallback() {
				@Override
				public PostParam callDataPostParam() {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("date", time_b);
					return new PostParam(params, key);
				}
			};
			// Unlike the day loaders, this key includes the action and the encoded date, so each
			// date is cached separately; for example, action A and user 7 give JSON_A_, then the
			// date, then _for7.
			String cacheKey = "JSON_" + key + "_" + time_b+"_for"+(String) IndexActivity.userInfo.get("key_userid");
			msg.obj = activity.appContext.requestJson(count, cacheKey,
					"http://service.example/action/json_201411/bloodpressure.jsp", forceRefresh,
					callback);
			msg.what = 0;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
		}
		msg.arg1 = mode;
		msg.arg2 = tag;
		handler.sendMessage(msg);
 }
}
