/*
 * Loads the sports summary on a worker for the date typed into dateEditor, falling back to today
 * when the field is empty, and URL-encodes it before use. With the shared per-user key,
 * requestJsonString gives the object checked here and loadJson gives the payload posted to
 * sportsResultHandler. Unlike the daily and left loaders, it leaves prevDate and nextDate
 * untouched and updates only the status message and the saved sterArr.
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

class LoadSportsOnDateRunnable
    implements Runnable
{
	final HealthSports sports;
    private final Handler resultHandler;
    private final int mode; 

    LoadSportsOnDateRunnable(HealthSports healthsports, Handler handler, int i)
    {
        super();
        sports = healthsports;
        resultHandler = handler;
        mode = i;
    }

    public void run()
    {
        Message message = this.resultHandler.obtainMessage(102);
        // Only mode 2 sets the flag handed to both api calls.
        boolean flag = mode == 2;
        
        String ker = "getsports" + (String)IndexActivity.userInfo.get("key_userid") + "_";
            
        String rer= sports.dateEditor.getText().toString();;
        if("".equals(rer))
        {
            String s = "now";         
            rer = ApiUtil.formatDate(s, "YY04-MM-DD");
        }
        try {
        	rer = URLEncoder.encode(rer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        System.out.println("000000="+rer);

        LoadSportsOnDateCallback callback = new LoadSportsOnDateCallback(this, rer);
        try {
        JSONString str = sports.api.requestJsonString(0, ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);
        message.obj = sports.api.loadJson(ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);  
        	JSONObject obj = str.getObject();
        		
        	// Anything but type true, or a JSON error, ends the run with no message sent.
        	if(obj.getString("type").equals("true"))
	            {
	            	sports.resultInfo.statusMessage = obj.getString("msg");
	          	    if (obj.has("sterArr")) {
	          	    	JSONArray sarray = new JSONArray(obj.getString("sterArr"));
	      				// The sterArr string is parsed as a JSON array and saved under the encoded
	      				// date.
	      				sports.saveSterArray(sarray, rer);
	      	  		}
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
