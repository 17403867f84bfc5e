/*
 * Loads one page of system messages on its own thread and always sends one message to the given
 * handler. what holds the "pagesize" value, or -1 with the AppException in obj. arg1 holds the
 * mode on both paths.
 */
package net.lorlarel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class SysmsgListLoadThread extends Thread {
	final MessageOfSystem system;
	private final int mode;
	private final int page;
	private final Handler handler;
	SysmsgListLoadThread(MessageOfSystem system,int mode,int page,Handler handler){
		this.system=system;
		this.mode=mode;
		this.page=page;
		this.handler=handler;
	}
	@Override
	public void run() {
		Message message = new Message();
		boolean isRefresh=false;
		// Modes 2 and 3 ask for a refresh only when online. Mode 1 always reads with refresh
		// false, and SysmsgListHandler follows a mode-1 result with a mode-2 request.
		if(mode==2 || mode==3){
			isRefresh=system.appContext.isNetworkAvailable();
		}
		try {
			Bundle b=ApiClient.getMessages(system.appContext, system.appContext.getUserId(), page, isRefresh);
			ArrayList<?> list = b.getParcelableArrayList("list");
			message.what =  b.getInt("pagesize");
			if(list.size()>0){
				message.obj =  (List<?>)list.get(0);
			}
		} catch (AppException e) {
			e.printStackTrace();
			message.what = -1;
			message.obj = e;
		}
		message.arg1 = mode;
		message.arg2 = 5;
		handler.sendMessage(message);
	}
}
