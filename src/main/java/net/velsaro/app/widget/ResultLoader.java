/*
 * Runs computeResult and posts its value to resultHandler as message 101; if computeResult throws,
 * nothing is posted.
 */
package net.velsaro.app.widget;

import android.os.Message;

class ResultLoader implements Runnable{

 final HealthXueyaActivity activity;
 
 ResultLoader(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 @Override
 public void run() {
 	Message msg = new Message();
		msg.what = 101;// 血压数据
		try {
			msg.obj = activity.computeResult();
			activity.resultHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
