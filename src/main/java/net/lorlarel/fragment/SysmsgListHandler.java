/*
 * Merges a page of system messages into MessageOfSystem on the UI thread. what is the total page
 * count, or -1 for an error. arg1 is the mode from SysmsgListLoadThread: 1 and 2 replace the list
 * and 3 appends to it.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.Message2;

class SysmsgListHandler extends Handler {
	final MessageOfSystem system;
	SysmsgListHandler(MessageOfSystem system){
		this.system=system;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what >= 0) {
			@SuppressWarnings("unchecked")
			List<Message2> list = (List<Message2>) msg.obj;
			system.totalPages = msg.what;
			switch (msg.arg1) {
			case 1:
			case 2:
				if(list!=null){
					system.messages.clear();
					system.messages.addAll(list);
				}
				break;
			case 3:
				if (list == null) {
					break;
				}
				// Appends only entries whose id is not already present. With ids 1, 2 and 3 held
				// and a page of 3 and 4, only 4 is added.
				if (system.messages.size() > 0) {
					for (Message2 m1 : list) {
						boolean b = false;
						for (Message2 m2 : system.messages) {
							if (m1.getId() == m2.getId()) {
								b = true;
								break;
							}
						}
						if (!b)
							system.messages.add(m1);
					}
				} else {
					system.messages.addAll(list);
				}
				break;
			}

			system.adapter.notifyDataSetChanged();
			system.pullView.onPullDownRefreshComplete();
			system.pullView.onPullUpRefreshComplete();
			// Pull-up stays enabled while pages remain: page 2 of 3 enables it and page 3 of 3
			// disables it.
			system.pullView.setPullLoadEnabled(system.currentPage < system.totalPages);		
			system.updateRefreshTime();

			// 顶部刷新后再请求一次列表
			if (msg.arg1==1 && system.appContext.isNetworkAvailable()) {
				system.requestList(system.currentPage, system.loadHandler, 2);
			}
		} else if (msg.what == -1) {
			system.pullView.onPullDownRefreshComplete();
			system.pullView.onPullUpRefreshComplete();
			// Undoes the page increment SysmsgPullListener made before the failed append request.
			if (msg.arg1 == 3)
				system.currentPage--;
			((AppException) msg.obj).makeToast(system.activity);
		}
	}
}
