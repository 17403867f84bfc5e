package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.velsaro.app.bean.Message2;

class SystemMessageListHandler extends Handler {
	final SystemMessage systemMessage;

	SystemMessageListHandler(SystemMessage systemMessage) {
		this.systemMessage = systemMessage;
	}

	@Override
	public void handleMessage(Message msg) {
		// A negative what skips everything here, including completing the pull indicator.
		if (msg.what >= 0) {
			List<Message2> list = (List<Message2>) msg.obj;

			// msg.what carries the page count
			systemMessage.loadedCount = msg.what;
			switch (msg.arg1) {
			case 1:
			case 2:
				// Modes 1 and 2 replace the rows. A null list keeps the current rows.
				if (list != null) {
					systemMessage.messages.clear();
					systemMessage.messages.addAll(list);
				}
				break;
			case 3:
				// append only messages whose id is not in the list yet
				if (list != null && systemMessage.messages.size() > 0) {
					// In mode 3 a null list keeps the current rows. Each new item is checked against every
					// held item, so this costs size × size comparisons.
					for (Message2 item1 : list) {
						boolean found = false;
						for (Message2 item2 : systemMessage.messages) {
							if (item1.getId() == item2.getId()) {
								found = true;
								break;
							}
						}
						if (!found) {
							systemMessage.messages.add(item1);
						}
					}
				} else if (list != null) {
					systemMessage.messages.addAll(list);
				}
				break;
			}

			systemMessage.adapter.notifyDataSetChanged();
			systemMessage.refreshListView.onPullDownRefreshComplete();
			systemMessage.refreshListView.onPullUpRefreshComplete();
			systemMessage.refreshListView
					.setHasMoreData(systemMessage.pageIndex < systemMessage.loadedCount);

			systemMessage.updateRefreshTime();

			// Mode 1 shows the list first, then, if online, refetches the same page in mode 2.
			if (msg.arg1 == 1) {
				if (systemMessage.appContext.isNetworkAvailable()) {
					systemMessage.fetchMessages(systemMessage.pageIndex,
							systemMessage.refreshHandler,
							2);
				}
			}
		}
	}
}
