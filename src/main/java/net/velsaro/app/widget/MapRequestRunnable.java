/*
 * Requests a result for the current location, sending the lat, lon and city fields of
 * activity.ambuapi, and posts it to mapHandler as message 131111.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.HashMap;

class MapRequestRunnable implements Runnable{

 final HealthXueyaActivity activity;
 
 MapRequestRunnable(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 @Override
 public void run(){
 	Message msg = activity.mapHandler.obtainMessage(131111);
		try {
			HashMap<String, String> params = new HashMap<String, String>(){{
				put("lat", activity.ambuapi.Baidulat);
				put("lon", activity.ambuapi.Baidulon);
				put("city", activity.ambuapi.Baiducurcity);
			}};
			msg.obj = activity.appContext.requestResult("http://service.example/action/json_201411/bloodpressure.jsp", params, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The send sits outside the try, so the handler still gets 131111 after a failure, with
		// obj left null.
		activity.mapHandler.sendMessage(msg);
 }
}
