/*
 * Dispatches MessageOfMy result messages by their what code. Code 131073 carries a delete Result.
 * On success it removes the row at selectedPosition, resets the selection to -1, and calls
 * doPullRefreshing(true, 100L); on failure it toasts the Result's message. Codes 131081 and 131087
 * only drop the user's cached "sterloveindex" entry.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Message2;
import net.velsaro.app.bean.Result;

class MyMessageResultHandler extends Handler {
    MessageOfMy owner = null;

    MyMessageResultHandler(MessageOfMy c) {
        owner = c;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 131073:
                // 删除消息结果
                Result res = (Result) msg.obj;
                if (res.OK()) {
                    // selectedPosition comes from the long-press listener. It is reset here so a
                    // later result cannot remove a row using a stale index.
                    owner.messages.remove(owner.selectedPosition);
                    owner.selectedPosition = -1;
                    owner.adapter.notifyDataSetChanged();
                    owner.refreshList.doPullRefreshing(true, 100L);
                } else {
                    AppUtils.showShortToastText(owner.context, res.getMessage());
                }
                break;
            case 131081: {
                // Only when arg2 is 0 and the item with id arg1 exists with type 104 is the cache
                // cleared. For user 15 the key is "sterloveindex15".
                if (msg.arg2 == 0) {
                    Message2 c = owner.adapter
                            .getItemFromID(msg.arg1);
                    if (c != null
                            && c.getType() == 104) {
                        owner.appContext.removeCache("sterloveindex"
                                + owner.appContext.getUserId());
                    }
                }
            }
            break;
            case 131087: {
                Result rxz = (Result) msg.obj;

                // The cache is cleared only for an OK Result whose arg1 is 103.
                if (rxz.OK() && msg.arg1 == 103) {
                    owner.appContext.removeCache("sterloveindex"
                            + owner.appContext.getUserId());
                }
            }
            break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
