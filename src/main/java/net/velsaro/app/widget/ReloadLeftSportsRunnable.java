/*
 * Same flow as LoadLeftSportsRunnable, but the caller's date is given to a
 * ReloadLeftSportsCallback. On a worker it fetches the per-user sports summary twice with one key,
 * parsing the requestJsonString result and keeping the loadJson result as the outgoing payload. A
 * type true response updates the status message, prevDate and nextDate, stores sterArr under the
 * raw dateEditor text, and posts the payload to sportsResultHandler only when sportsArr is
 * present.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

class ReloadLeftSportsRunnable
    implements Runnable
{
	final HealthSports sports;
    private final Handler resultHandler;
    private final int mode; 
    private final String date;

    ReloadLeftSportsRunnable(HealthSports healthsports, Handler handler, int i, String d)
    {
        super();
        sports = healthsports;
        resultHandler = handler;
        mode = i;
        date = d;
    }

    public void run()
    {
        Message message = this.resultHandler.obtainMessage(102);
        // Only mode 2 sets the flag passed to both api calls; the caller's date is not encoded
        // here.
        boolean flag = mode == 2;
        
        String ker = "getsports" + (String)IndexActivity.userInfo.get("key_userid") + "_";
            
        String rer= sports.dateEditor.getText().toString();
        String another_date = date;
        System.out.println("000000loadsportsleftData="+another_date);
        ReloadLeftSportsCallback callback = new ReloadLeftSportsCallback(this, another_date);
        try {
        JSONString str = sports.api.requestJsonString(0, ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);
        message.obj = sports.api.loadJson(ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);  
        	JSONObject obj = str.getObject();
        		
        	if(obj.getString("type").equals("true"))
	            {
	            	sports.resultInfo.statusMessage = obj.getString("msg");
	            	sports.prevDate = obj.getString("prvdate");
	          	    sports.nextDate = obj.getString("nextdate");
	          	    if (obj.has("sterArr")) {
	          	    	JSONArray sarray = new JSONArray(obj.getString("sterArr"));
	          	    	sports.saveSterArray(sarray, rer);
	      	  		}
	            	if(obj.has("sportsArr"))
	            	{
	            		sports.sportsResultHandler.sendMessage(message);
	            	}
	            }
        } catch (Exception e) {
            // Network, null and JSON failures all end here, leaving HealthSports partly updated if
            // they occur after the first assignment.
            e.printStackTrace();
        }
    }
}
