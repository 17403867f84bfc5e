/*
 * Main-thread handler for JSON replies carried in msg.obj. What 100 ends both pull-to-refresh
 * states, stamps the update time and renders dataArray; what 101 shows the task detail. In both
 * cases a false type shows the server msg, or a fixed fallback text, as a toast. A null obj does
 * nothing further.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

class GuanaiDataHandler extends Handler {

	final Guanai host;
	GuanaiDataHandler(Guanai host) {
		this.host = host;
	}
	
    @Override
    public void handleMessage(Message msg) { 
        super.handleMessage(msg); 
        switch (msg.what) { 
            case 100: 
            	// The label has month, day, hours and minutes, with no year or seconds.
            	SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            	// The refresh indicators are finished before obj is checked, so they stop even
            	// when the reply is null.
            	host.pullListView.onPullDownRefreshComplete();
                host.pullListView.onPullUpRefreshComplete();
                host.pullListView.setLastUpdatedLabel(format.format(new Date()));  
            	JSONObject jobj_guanai = (JSONObject)msg.obj;
            	if(jobj_guanai!=null){
	            	if(jobj_guanai.optBoolean("type")){
	            		host.renderCareList(jobj_guanai.optJSONArray("dataArray"));
	            	}else{
	            		AppUtils.showShortToastText(host.appContext, jobj_guanai.optString("msg","发生未知错误"));
	            	}
            	}
                break; 
            case 101: 
            	JSONObject jcarerecord = (JSONObject)msg.obj;
        		if(jcarerecord!=null){
        			if(jcarerecord.optBoolean("type", false)){
        				host.showTaskDetail(jcarerecord);
        			}else{
        				AppUtils.showShortToastText(host.appContext, jcarerecord.optString("msg","您目前没有关爱值为0。"));
        			}
        		}
        		break;
            } 
        } 
}
