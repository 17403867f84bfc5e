/*
 * Reloads the sports summary on a worker for a date supplied by the caller, then applies the
 * server's answer to HealthSports and forwards the loaded JSON. The caller's date goes only to
 * LeftSportsCallback, while the unencoded text of dateEditor is the key under which sterArr is
 * saved. The api is called twice with the same per-user key: requestJsonString for parsing here,
 * and loadJson for message.obj.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadLeftSportsRunnable
    implements Runnable
{
	final HealthSports sports;
    private final Handler resultHandler;
    private final int mode; 
    private final String date;

    LoadLeftSportsRunnable(HealthSports healthsports, Handler handler, int i, String d)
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
        boolean flag = mode == 2;
        
        String ker = "getsports" + (String)IndexActivity.userInfo.get("key_userid") + "_";
            
        String rer= sports.dateEditor.getText().toString();
        String another_date = date;
        System.out.println("000000loadsportsleftData="+another_date);
        LeftSportsCallback callback = new LeftSportsCallback(this, another_date);
        try {
        JSONString str = sports.api.requestJsonString(0, ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);
        message.obj = sports.api.loadJson(ker, "http://api.sportsvendor.example/action/json_201411/sports.jsp",flag,callback);  
        	JSONObject obj = str.getObject();
        		
        	// On type true, msg, prvdate and nextdate overwrite resultInfo.statusMessage, prevDate
        	// and nextDate; a missing field throws into the catch and nothing is sent.
        	if(obj.getString("type").equals("true"))
	            {
	            	sports.resultInfo.statusMessage = obj.getString("msg");
	            	sports.prevDate = obj.getString("prvdate");
	          	    sports.nextDate = obj.getString("nextdate");
	          	    if (obj.has("sterArr")) {
	          	    	JSONArray sarray = new JSONArray(obj.getString("sterArr"));
	      				sports.saveSterArray(sarray, rer);
	      	  		}
	            	// Nothing is posted unless the response has sportsArr.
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
