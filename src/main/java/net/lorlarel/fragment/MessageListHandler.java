/*
 * Applies the message pages posted by MessageListLoadThread to MessageOfMy: msg.what carries the
 * total page count, or -1 for an error, arg1 the load type and obj the list. Types 1 and 2 replace
 * the list and type 3 appends only ids not yet present. After that the adapter, both refresh
 * indicators, pull-up availability and the empty view are updated.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.Message2;

class MessageListHandler extends Handler {
    final MessageOfMy fragment;

    MessageListHandler(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any non-negative what counts as a result and becomes totalPage; -1 means obj holds an
        // AppException.
        if(msg.what >= 0){
            List<Message2> list = (List<Message2>)msg.obj;
            fragment.totalPage = msg.what;
            switch(msg.arg1) {
            case 1:
                if(list != null){
                    fragment.messages.clear();
                    fragment.messages.addAll(list);
                }
                break;
            case 2:
                if(list != null){
                    fragment.messages.clear();
                    fragment.messages.addAll(list);
                }
                break;
            case 3:
                if (list == null) {
                    break;
                }
                if (fragment.messages.size() > 0) {
                    // append only messages not already in the list
                    for(Message2 m1 : list){
                        boolean b = false;
                        for(Message2 m2 : fragment.messages){
                            if(m1.getId() == m2.getId()){
                                b = true;
                                break;
                            }
                        }
                        if(!b) fragment.messages.add(m1);
                    }
                } else {
                    fragment.messages.addAll(list);
                }

                break;
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.pullList.onPullDownRefreshComplete();
            fragment.pullList.onPullUpRefreshComplete();
            // For example, page 2 of 3 keeps pull-up on, and page 3 of 3 turns it off.
            fragment.pullList.setPullLoadEnabled(fragment.page < fragment.totalPage);
            fragment.updateEmptyView();

            // A type 1 load passes false to getMessages in MessageListLoadThread; when online it
            // is followed by a type 2 load, which passes true and replaces the list shown first.
            if(msg.arg1 == 1 && fragment.appContext.isNetworkAvailable()){
                fragment.loadMessages(fragment.page, fragment.messageType, 2);
            }
        }
        else if(msg.what == -1){
            ((AppException)msg.obj).makeToast(fragment.context);
        }
    }
}
