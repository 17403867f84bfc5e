/*
 * Applies HistoryLoadThread results to the question-history screen on its message loop. A
 * non-negative code is the page count the server reported; it is kept in pageFlag, which together
 * with page decides whether pull-up may load more. arg1 carries the load mode: 1 and 2 replace the
 * list and 3 appends. A code of -1 shows the AppException's toast.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.tortavia.app.adapter.DoctorChatHistoryAdapter;
import net.velsaro.app.api.Doc;

class HistoryHandler extends Handler {

	final DoctorChatHistory activity;

	HistoryHandler(DoctorChatHistory activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();

		if (msg.what >= 0) {
			activity.pageFlag = msg.what;
			List<Doc> data = (List<Doc>) msg.obj;
			// Modes 1 and 2 replace the items. The adapter is created and bound to innerList on
			// first use; later results reuse it.
			switch (msg.arg1) {
			case 1:
			case 2:
				activity.items.clear();// 先清除原有数据
				activity.items.addAll(data);
				if (activity.adapter == null) {
					activity.adapter = new DoctorChatHistoryAdapter(activity,
							activity.items);
					activity.innerList.setAdapter(activity.adapter);
				} else {
					activity.adapter.setListItems(activity.items);
					activity.adapter.notifyDataSetChanged();
				}
				break;
			case 3:
				// 只追加尚未存在的问题
				if (activity.items.size() > 0) {
					boolean a = false;
					// Each new entry is compared by problem_id against every existing item, so a
					// page that overlaps what is shown adds only unseen problems. For example,
					// items 4 and 5 plus a page of 5 and 6 end as 4, 5, 6.
					for (Doc ni : data) {
						a = false;
						for (Object item : activity.items) {
							Doc mi = (Doc) item;
							if (ni.get("problem_id").equals(mi.get("problem_id"))) {
								a = true;
								break;
							}
						}
						if (a == false) {
							activity.items.add(ni);
						}
					}
				} else
					activity.items.addAll(data);
				if (activity.adapter == null) {
					activity.adapter = new DoctorChatHistoryAdapter(activity,
							activity.items);
					activity.innerList.setAdapter(activity.adapter);
				} else {
					activity.adapter.setListItems(activity.items);
					activity.adapter.notifyDataSetChanged();
				}
				break;
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.onPullDownRefreshComplete();
			activity.listView.onPullUpRefreshComplete();

			// Example: page 2 with pageFlag 5 keeps pull-up enabled; once page reaches 5 it is
			// turned off.
			activity.listView.setHasMoreData((activity.page < activity.pageFlag) ? true
					: false);
			// Only mode 1 sets the label. lastLoadTime holds seconds, hence the factor 1000.
			if (msg.arg1 == 1)
				activity.listView.setLastUpdatedLabel(activity.lastLoadTime * 1000L);
		} else if (msg.what == -1) {
			// 有异常--弹出错误消息
			if (msg.obj instanceof AppException)
				((AppException) msg.obj).makeToast(activity.context);
		}
		activity.items.size();
		// Pull-down and pull-up also complete on -1 and -2, so the spinner stops after a failure.
		if (msg.arg1 == 2 || msg.arg1 == 3) {
			activity.listView.onPullDownRefreshComplete();
			activity.listView.onPullUpRefreshComplete();
		}
	}
}
