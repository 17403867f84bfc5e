/*
 * Loads one page of latest messages for MessageOfSystem off the UI thread and hands it to the
 * given handler. The message carries the server pagesize in what, the first list entry in obj, the
 * mode in arg1 and a fixed 5 in arg2.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class PageLoadThread extends Thread {

		private final Handler handler;
		private final int pageNum;
		private final int mode;
		final MessageOfSystem owner;

		PageLoadThread(MessageOfSystem _p,int _mode,int _pageNum,Handler _h) {
			owner = _p;
			mode = _mode;
			pageNum = _pageNum;
			handler = _h;
		}

		@Override
		public void run() {
			Message msg = new Message();
			boolean talkRefresh = false;
			// Only modes 2 and 3 ask ApiClient to refresh, and then only while the network is
			// available.
			if(mode == 2 || mode == 3){
				talkRefresh = owner.appContext.isNetworkAvailable();
			}
			try {
				Bundle bundle = ApiClient.getLatestMessages(owner.appContext, owner.appContext.getUserId(), pageNum, talkRefresh); 
				
				ArrayList listMessage = bundle.getParcelableArrayList("list");
				msg.what = bundle.getInt("pagesize");
				if(listMessage.size() > 0){
					msg.obj = (List) listMessage.get(0);
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			msg.arg1 = mode;
			msg.arg2 = 5;
			handler.sendMessage(msg);
		}
	}
