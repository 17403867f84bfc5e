/*
 * Takes ChatHistoryLoader results on the main thread after dismissing any progress dialog. A
 * non-negative what replaces the whole message list with the loaded page and ends both pull
 * states. A -1 result shows a toast only when obj is an AppException.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class ChatRefreshHandler extends Handler {
	
	final DoctorChatContent content;

    ChatRefreshHandler(DoctorChatContent param) {
		super();
        this.content = param;
	}

	@Override
	public void handleMessage(Message msg) {
		if (content.progressDialog != null) {
			content.progressDialog.dismiss();
		}
		
		if (msg.what >= 0) {
			 
			List<Doc> pages = (List<Doc>)msg.obj;
			content.messages.clear();
			content.messages.addAll(pages);
			content.adapter.notifyDataSetChanged();
		    content.pullListView.onPullDownRefreshComplete();
			content.pullListView.onPullUpRefreshComplete();
			content.pullListView.setHasMoreData(false);
			// 设置顶部更新时间
			if (msg.arg1 == 1) {
				content.pullListView.setLastUpdatedLabel(content.lastTime * 1000L);
			}
        }
		else if (msg.what == -1) {
			// 有异常--弹出错误消息
			if (msg.obj instanceof AppException) {
				AppException e = (AppException) msg.obj;
				e.makeToast(content.context);
			}
		}
		// A mode-2 refresh ends the pull states even when it failed, so the pull indicator does
		// not stay open.
		if(msg.arg1 == 2){
			content.pullListView.onPullDownRefreshComplete();
	    	content.pullListView.onPullUpRefreshComplete();
		}
		
	}
	
}
