/*
 * Handles the message screen's refresh signals. For what 1 it resets paging to start index 0 and
 * page 1, empties the list, and shows the empty view in place of the list. It also overwrites the
 * current user's cached first page with an empty string. Other codes change nothing.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.IOException;

class MessageRefreshHandler extends Handler {
	
	final MessageOfMiaoQuan owner;

	MessageRefreshHandler(MessageOfMiaoQuan owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {

			owner.startIndex = 0;
			owner.currentPage = 1;

			owner.messages.clear();
			owner.adapter.notifyDataSetChanged();
			owner.refreshList.setVisibility(View.GONE);
			owner.emptyView.setVisibility(View.VISIBLE);

			String idstr = "JSON_getMessageList_pages_0_userid_"
					+ owner.appContext.getUserId();
			try {
				owner.appContext.writeCache(idstr, "");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			int index = msg.what;
		}
	}
}
