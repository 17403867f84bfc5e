/*
 * Loads the daily sports summary for the user on a worker and, when the server accepts it, updates
 * HealthSports state and posts the loaded JSON to sportsResultHandler. The date comes from the
 * stored key_time, else sports.defaultDate, else today, and is URL-encoded before use. The same
 * per-user key and callback drive two api calls: requestJsonString gives the object parsed here,
 * and loadJson gives the payload sent as message.obj.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadDailySportsRunnable
    implements Runnable
{
    final HealthSports sports;
    private final Handler resultHandler;
    private final int mode; 

    LoadDailySportsRunnable(HealthSports healthsports, Handler handler, int i)
    {
        super();
        sports = healthsports;
        resultHandler = handler;
        mode = i;
    }

    public void run()
    {
        Message message = this.resultHandler.obtainMessage(102);
        boolean flag = mode == 2;
        
        String ker = "getsports" + (String)IndexActivity.userInfo.get("key_userid") + "_";
            
        String rer;
        // A non-empty key_time wins over defaultDate; an empty one falls through to defaultDate
        // and then to today.
        if(!((String)IndexActivity.userInfo.get("key_time")).equals("") && !((String)IndexActivity.userInfo.get("key_time")).equals(null))
            rer = (String)IndexActivity.userInfo.get("key_time");
        else        
        	rer = sports.defaultDate;
        if(rer == null || "".equals(rer))
        {
            String s = "now";            //当前时间
            rer = ApiUtil.formatDate(s, "YY04-MM-DD");
        }
        try {
        	rer = URLEncoder.encode(rer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        System.out.println("000000="+rer);

        LoadDailySportsCallback callback = new LoadDailySportsCallback(this, rer);
        try {
        JSONString str = sports.api.requestJsonString(0, ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);
        message.obj = sports.api.loadJson(ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);  
        	JSONObject obj = str.getObject();
        		
        	// Fields are read only when type is the string true; a missing msg, prvdate or
        	// nextdate throws JSONException, which the catch swallows, so no message is sent.
        	if(obj.getString("type").equals("true"))
	            {
	            	sports.resultInfo.statusMessage = obj.getString("msg");
	            	sports.prevDate = obj.getString("prvdate");
	          	    sports.nextDate = obj.getString("nextdate");
	          	    if (obj.has("sterArr")) {
	          	    	JSONArray sarray = new JSONArray(obj.getString("sterArr"));
	      				// sterArr arrives as a string holding a JSON array and is saved under the
	      				// encoded date.
	      				sports.saveSterArray(sarray, rer);
	      	  		}
	            	// The result reaches sportsResultHandler only if sportsArr exists; sendMessage
	            	// retargets the message obtained from resultHandler to that handler.
	            	if(obj.has("sportsArr"))
	            	{
	            		sports.sportsResultHandler.sendMessage(message);
	            	}
	            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
