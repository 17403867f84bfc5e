/*
 * Applies a page load to MessageOfSystem on the handler's thread. A what of 0 or more is a
 * success: arg1 selects replacing the rows (1, 2) or appending rows whose id is not yet listed
 * (3). The adapter and pull widget are then refreshed, and a first load (arg1 1) starts one
 * network refresh through updateHandler. A what of -1 only shows the AppException as a toast and
 * leaves the pull indicators unchanged.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.Message2;

class SystemListHandler extends Handler {
    MessageOfSystem owner = null;

    SystemListHandler(MessageOfSystem c) {
        owner = c;
    }

    public void handleMessage(Message msg) {
        if (msg.what >= 0) {
            @SuppressWarnings("unchecked")
            List<Message2> list = (List<Message2>) msg.obj;

            // owner.mode holds the page count, not the load mode. For example, what 4 while on
            // page 1 keeps pull-up loading enabled.
            owner.mode = msg.what;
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
                            // Existing ids {8, 9} with incoming {9, 10} append only 10.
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

            owner.refreshListView.onPullDownRefreshComplete();
            owner.refreshListView.onPullUpRefreshComplete();
            // Pull-up loading stays enabled only while page < mode, so page 4 of 4 disables it.
            owner.refreshListView.setPullLoadEnabled(owner.page < owner.mode);

            // 更新上次刷新时间
            owner.updateLastUpdatedLabel();

            // 首次加载后，如网络可用则再刷新一次列表
            if (msg.arg1 == 1) {
                if (owner.appContext.isNetworkAvailable()) {
                    owner.loadMessages(owner.page, owner.updateHandler,
                            2);
                }
            }
        } else if (msg.what == -1) {
            // 有异常--显示加载出错 & 弹出错误消息
            ((AppException) msg.obj).makeToast(owner.context);
        }
    }
}
