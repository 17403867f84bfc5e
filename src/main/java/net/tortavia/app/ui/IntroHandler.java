/*
 * Applies paged results to the expert-introduction list on DoctorIntro's message loop. A
 * non-negative code is the server's page count, stored in offset. arg1 1 or 2 replaces listItems,
 * and 3 appends only entries whose problem_id is new. The adapter is only notified here, so it
 * must exist before the first successful message arrives.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class IntroHandler extends Handler {

	final DoctorIntro activity;

	IntroHandler(DoctorIntro activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();

		if (msg.what >= 0) {
			activity.offset = msg.what;
			List<Doc> data = (List<Doc>) msg.obj;
			switch (msg.arg1) {
			case 1:
			case 2:
				activity.listItems.clear();// 先清除原有数据
				activity.listItems.addAll(data);
				break;
			case 3:
				// 只追加尚未存在的问题
				if (activity.listItems.size() > 0) {
					boolean a = false;
					for (Doc ni : data) {
						a = false;
						for (Object item : activity.listItems) {
							Doc mi = (Doc) item;
							if (ni.get("problem_id").equals(mi.get("problem_id"))) {
								a = true;
								break;
							}
						}
						if (a == false) {
							activity.listItems.add(ni);
						}
					}
				} else
					activity.listItems.addAll(data);
				break;
			}

			activity.adapter.notifyDataSetChanged();
			activity.refreshListView.onPullDownRefreshComplete();
			activity.refreshListView.onPullUpRefreshComplete();
			// Example: pageIndex 1 and offset 3 keep pull-up enabled; at pageIndex 3 it is turned
			// off.
			activity.refreshListView.setHasMoreData((activity.pageIndex < activity.offset) ? true
					: false);
			// Only the first load, mode 1, updates the last-updated label; timestamp is multiplied
			// by 1000, so it is treated as seconds.
			if (msg.arg1 == 1)
				activity.refreshListView.setLastUpdatedLabel(activity.timestamp * 1000L);
		} else if (msg.what == -1) {
			// 有异常--弹出错误消息
			if (msg.obj instanceof AppException)
				((AppException) msg.obj).makeToast(activity.context);
		}

		activity.listItems.size();
		// A failed pull-up gives back the page it had advanced to.
		if (msg.what < 0 && msg.arg1 == 3)
			activity.pageIndex--;
		// Pull-down, and every refresh on -1 and -2, completes so the spinner stops.
		if (msg.arg1 == 2 || msg.what < 0) {
			activity.refreshListView.onPullDownRefreshComplete();
			activity.refreshListView.onPullUpRefreshComplete();
		}
	}
}
