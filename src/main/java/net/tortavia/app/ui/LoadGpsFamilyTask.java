/*
 * Background job that loads family GPS data for the location screen and posts it as message
 * 131081. LocationViewHandler passes that result to handleLocationResult. If loading throws, obj
 * stays unset and the message is still sent.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class LoadGpsFamilyTask implements Runnable {
	final LocationView owner;
	
	LoadGpsFamilyTask(LocationView owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		

		Message msg = owner.handler.obtainMessage(131081);

		HashMap map = new GpsFamilyParams(this);
		String idstr = "getsportgpsfamily" + owner.app.getUserId() + "_" + map.hashCode();

		try {
			msg.obj = owner.app.loadJson(idstr, "http://api.app.example/action/json_201411/userdata.jsp", true, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.handler.sendMessage(msg);
	}
}
