/*
 * Handler for MessageOfMy that reacts to three background results: 131073 from
 * MessageOfMyDeleteTask, 131081 from MessageStatusThread and 131087 from MessageRequestThread. A
 * successful delete removes the selected row and starts a pull-down refresh. The other two clear
 * the user's "sterloveindex" cache entry, for message type 104 and 103 respectively.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Message2;
import net.velsaro.app.bean.Result;

class MessageOfMyHandler extends Handler {
    final MessageOfMy fragment;

    MessageOfMyHandler(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // The result of MessageOfMyDeleteTask. selectedPosition must still be the row chosen by the
        // long-click.
        case 131073:
            Result res = (Result) msg.obj;
            if(res.OK()){
                // remove(int) removes by index, and -1 afterwards marks that no row is selected.
                fragment.messages.remove(fragment.selectedPosition);
                fragment.selectedPosition = -1;
                fragment.adapter.notifyDataSetChanged();
                // 刷新新数据
                fragment.pullList.doPullRefreshing(true, 100);
            }else{
                AppUtils.showShortToastText(fragment.context, res.getMessage());
            }
            break;
        case 131081:
            // Only an arg2 of 0 from updateMessage triggers the check; arg1 is looked up as a
            // message id, so it must be the first int MessageStatusThread received.
            if (msg.arg2 == 0) {
                Message2 m = fragment.adapter.getItemFromID(msg.arg1);
                if (m != null) {
                    if (m.getType() == 104) {
                        fragment.appContext.clearCache("sterloveindex" + fragment.appContext.getUserId());
                    }
                }
            }
            break;
        case 131087: 
            Result res1 = (Result) msg.obj;
            // arg1 is the message type that MessageRequestThread set.
            if(res1.OK() && msg.arg1 == 103){
                fragment.appContext.clearCache("sterloveindex" + fragment.appContext.getUserId());
            }
            break;
        }
        super.handleMessage(msg);
    }
}
