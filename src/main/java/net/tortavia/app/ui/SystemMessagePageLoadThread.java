/*
 * Loads one page of SystemMessage data on a worker thread through ApiClient.getMessages. It posts
 * a Message to the given handler with the page size in what, the first list entry in obj, the load
 * type in arg1 and a fixed 5 in arg2.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class SystemMessagePageLoadThread extends Thread {
    final SystemMessage owner;

    private final int type;
    private final int pageIndex;
    private final Handler handler;

    SystemMessagePageLoadThread(final SystemMessage outer,
			final int type, final int pageIndex, final Handler handler) {
    	owner = outer;

		this.type = type;
		this.pageIndex = pageIndex;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		boolean isRefresh = false;
		// Types 2 and 3 ask for a refresh only when the network is up; other types never refresh.
		if (type == 2
				|| type == 3)
			isRefresh = owner.appContext.isNetworkAvailable();
		try {
			Bundle res = ApiClient.getMessages(owner.appContext, owner.appContext.getUserId(), pageIndex, isRefresh);
			ArrayList lists = res.getParcelableArrayList("list");
			// On an AppException, what stays 0 and obj stays null, but the message is still sent.
			msg.what = res.getInt("pagesize");
			// Only the first element of the parcelable list is sent, cast to a List.
			if (lists.size() > 0)
				msg.obj = (List) lists.get(0);
		} catch (AppException e) {
			e.printStackTrace();
		}
		msg.arg1 = this.type;
		msg.arg2 = 5;
		handler.sendMessage(msg);
	}
}
