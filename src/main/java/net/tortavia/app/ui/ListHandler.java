/*
 * Applies ListLoadThread results to the question list on DoctorChatList's message loop. A
 * non-negative code is the page count; it is stored in lastId and compared with page to decide
 * whether pull-up may continue. arg1 1 and 2 replace items, and 3 appends only entries with an
 * unseen problem_id. A code of -1 shows the AppException's toast.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

/**
 * 问题列表
 */
class ListHandler extends Handler {
	final DoctorChatList activity;

	ListHandler(DoctorChatList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();

		if (msg.what >= 0) {
			activity.lastId = msg.what;
			List<Doc> data = (List<Doc>) msg.obj;
			switch (msg.arg1) {
			case 1:
			case 2:
				activity.items.clear();// 先清除原有数据
				activity.items.addAll(data);
				break;
			case 3:
				// 只追加尚未存在的问题
				if (activity.items.size() > 0) {
					boolean a = false;
					for (Doc ni : data) {
						// Example: items with ids 4 and 5 and a page holding 5 and 6 end as 4, 5,
						// 6.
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
				break;
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.onPullDownRefreshComplete();
			activity.listView.onPullUpRefreshComplete();

			activity.listView.setHasMoreData((activity.page < activity.lastId) ? true : false);
			// Only mode 1 sets the label. lastLoadTime holds seconds, hence the factor 1000.
			if (msg.arg1 == 1)
				activity.listView.setLastUpdatedLabel(activity.lastLoadTime * 1000L);
		} else if (msg.what == -1) {
			// 有异常--弹出错误消息
			if (msg.obj instanceof AppException)
				((AppException) msg.obj).makeToast(activity.context);
		}
		activity.items.size();
		// A failed pull-up gives back the page it had advanced to.
		if (msg.what < 0 && msg.arg1 == 3)
			activity.page--;
		// Pull-down, and every refresh on -1 and -2, completes so the spinner stops.
		if (msg.arg1 == 2 || msg.what < 0) {
			activity.listView.onPullDownRefreshComplete();
			activity.listView.onPullUpRefreshComplete();
		}
	}
}
