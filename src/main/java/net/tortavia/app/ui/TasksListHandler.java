/*
 * Applies TasksListLoadThread results on the UI thread. It merges the posted Doc list into
 * owner.tasks by load type, then updates the adapter, the pull-refresh state and the refresh time.
 * A type 1 load is followed by a type 2 fetch of the same page when online.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class TasksListHandler extends Handler {
    final TasksList owner;
    
    TasksListHandler(final TasksList outer) {
    	owner = outer;
    }
    
	@Override
	public void handleMessage(Message msg) {
		// Among negative codes only -1, which carries an AppException, is acted on, as a toast. A
		// -2 JSON failure is dropped.
		if (msg.what >= 0) {
			@SuppressWarnings("unchecked")
			List<Doc> list = (List<Doc>) msg.obj;
			// loadedCount takes the server page count, and setHasMoreData compares it with pageNo.
			owner.loadedCount = msg.what;
			switch (msg.arg1) {
			// Types 1 and 2 replace the list, but a null list leaves the old rows in place.
			case 1:
			case 2:
				if (list != null) {
					owner.tasks.clear();
					owner.tasks.addAll(list);
				}
				break;
			// Type 3 appends, skipping items whose message_id is already held. For example, held
			// ids 4 and 5 with incoming 5 and 6 add only 6.
			case 3:
				if (list != null) {
					if (owner.tasks.size() > 0) {
						// 按 message_id 去重后追加
						for (Doc _item : list) {
							boolean needadd = true;
							for (Doc demand : owner.tasks) {
								if (_item.getI("message_id") == demand
										.getI("message_id")) {
									needadd = false;
									break;
								}
							}
							if (needadd) {
								owner.tasks.add(_item);
							}
						}
					} else {
						owner.tasks.addAll(list);
					}
				}
				break;
			}
			owner.adapter.notifyDataSetChanged();
			owner.refreshListView.onPullDownRefreshComplete();
			owner.refreshListView.onPullUpRefreshComplete();
			owner.refreshListView.setHasMoreData(owner.pageNo < owner.loadedCount);
			owner.updateRefreshTime();
			// A type 1 load passes isRefresh false to the loader, so when online the same page is
			// fetched again as type 2, which forces a refresh.
			if (msg.arg1 == 1) {
				if (owner.appContext.isNetworkAvailable())
					owner.fetchTasks(owner.pageNo, owner.handler,
							2);
			}
		} else if (msg.what == -1) {
			((AppException) msg.obj).makeToast(owner);
		}
	}
}
