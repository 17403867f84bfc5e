package net.tortavia.app;

import android.os.Handler;
import android.os.Message;

class AdLoadThread extends Thread{
	private final Handler handler; 
	final AppAdPic pic;
	AdLoadThread(AppAdPic pic,Handler handler) {
		super();
		this.pic = pic;
		this.handler = handler;
	}
	public void run() {
		Message msg = new Message();
		// Exactly one message is always sent: what 0 on success, or what -1 with the exception in
		// obj.
		try {
			((AppContext) pic.getApplication()).loadJson("ad", "http://service.example/action/json/sysapp.jsp", true, new AdRequestParams(this));
			msg.what = 0;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}
}
