/*
 * Applies a finished list load to MessageOfMiaoQuan on the handler's thread. A what of 0 or more
 * is a success carrying the page count, and arg1 picks how the Doc list in obj is merged: 1 and 2
 * replace the rows, 3 appends them. After merging, the adapter and the pull widget are updated. A
 * mode 1 load then starts one network refresh in mode 2. A what of -1 shows the AppException as a
 * toast. Other negative codes, such as -2, skip both branches and only reach the visibility check
 * at the end.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

/**
 * 推文列表加载结束回调
 */
class MiaoQuanListHandler extends Handler {
    MessageOfMiaoQuan owner = null;

    MiaoQuanListHandler(MessageOfMiaoQuan c) {
        owner = c;
    }

    public void handleMessage(Message msg) {
        if (msg.what >= 0) {
            @SuppressWarnings("unchecked")
            List<Doc> list = (List<Doc>) msg.obj;

            // startIndex holds the page count, not a row index. For example, pagesize 3 while on
            // page 1 leaves more data available.
            owner.startIndex = msg.what;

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
                        if (owner.messages.size() > 0) {
                            // Appends only Docs whose message_id is not already listed. Existing
                            // ids {5, 6} with incoming {6, 7} append only 7.
                            for (Doc com1 : list) {
                                boolean b = false;
                                for (Doc com2 : owner.messages) {
                                    if (com1.getI("message_id") == com2.getI("message_id")) {
                                        b = true;
                                        break;
                                    }
                                }
                                if (!b) owner.messages.add(com1);
                            }
                        } else {
                            owner.messages.addAll(list);
                        }
                    }
                    break;
            }

            owner.adapter.notifyDataSetChanged();

            owner.refreshList.onPullDownRefreshComplete();
            owner.refreshList.onPullUpRefreshComplete();
            // More data is offered only while currentPage < startIndex, so page 3 of 3 turns it
            // off.
            owner.refreshList.setHasMoreData(owner.currentPage < owner.startIndex);

            // 更新上次刷新时间
            owner.updateRefreshTime();

            // 首次加载后，如网络可用则再刷新一次列表
            if (msg.arg1 == 1) {
                if (owner.appContext.isNetworkAvailable()) {
                    owner.requestList(owner.currentPage, owner.loadHandler,
                            2);
                }
            }
        } else if (msg.what == -1) {
            // 有异常--显示加载出错 & 弹出错误消息
            ((AppException) msg.obj).makeToast(owner);
        }

        // After a failed load startIndex keeps its previous value. A startIndex of 0 hides the
        // list and shows the empty view instead.
        if (owner.startIndex == 0) {
            owner.refreshList.setVisibility(View.GONE);
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.refreshList.setVisibility(View.VISIBLE);
            owner.emptyView.setVisibility(View.GONE);
        }
    }
}
