/*
 * Applies a page load for MessageOfMy on the handler's thread. A what of 0 or more is stored in
 * offset as the page count. arg1 then selects replacing the rows (1, 2) or appending rows whose id
 * is not yet listed (3), and pull-up loading stays enabled while page < offset. A mode 1 load
 * starts one network refresh. On -1 both pull indicators are closed and the AppException is
 * toasted.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.Message2;

class MyListHandler extends Handler {
	MessageOfMy owner = null;

	MyListHandler(MessageOfMy c) {
		owner = c;
	}

	public void handleMessage(Message msg) {
		if (msg.what >= 0) {
			@SuppressWarnings("unchecked")
			List<Message2> list = (List<Message2>) msg.obj;

			owner.offset = msg.what;
			// 处理listview数据（2: 下拉刷新, 3: 加载更多）
			switch (msg.arg1) {
			case 1:
			case 2:
				if (list != null) {
					owner.messages.clear();
					owner.messages.addAll(list);
				}
				break;
			case 3:
				if (list != null) {
					if(owner.messages.size() > 0){
						// Incoming ids {3, 4} against existing {4} append only 3.
						for(Message2 com1: list){
							boolean b = false;
							for(Message2 com2: owner.messages){
								if(com1.getId() == com2.getId()){
									b = true;
									break;
								}
							}
							if(!b)owner.messages.add(com1);
						}
					}
					else{
						owner.messages.addAll(list);
					}
				}
				break;
			}

			owner.adapter.notifyDataSetChanged();

			owner.refreshList.onPullDownRefreshComplete();
			owner.refreshList.onPullUpRefreshComplete();
			owner.refreshList.setPullLoadEnabled(owner.page < owner.offset);

			// 更新上次刷新时间
			owner.updateRefreshTime();

			// 首次加载后，如网络可用则再刷新一次列表
			if (msg.arg1 == 1) {
				if (owner.appContext.isNetworkAvailable()) {
					owner.requestMessages(owner.page, owner.loadHandler,
							2);
				}
			}
		} else if (msg.what == -1) {
			// 有异常--显示加载出错 & 弹出错误消息
			owner.refreshList.onPullDownRefreshComplete();
			owner.refreshList.onPullUpRefreshComplete();
			// Undoes the increment made by the pull-up listener. A failed load of page 3 sets page
			// back to 2, so the next pull retries page 3.
			if (msg.arg1 == 3)
				owner.page--;
			((AppException) msg.obj).makeToast(owner.context);
		}
	}
}
