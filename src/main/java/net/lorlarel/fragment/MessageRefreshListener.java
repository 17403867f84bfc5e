/*
 * Pull-to-refresh paging for MessageOfMy: pull-down resets page to 1 and reloads as type 2, which
 * replaces the list. Pull-up advances page and loads as type 3, which appends.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class MessageRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final MessageOfMy fragment;

    MessageRefreshListener(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase arg0) {
        fragment.page = 1;
        fragment.loadMessages(fragment.page, fragment.messageType, 2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase arg0) {
        // At the last page nothing is loaded and page stays put.
        if(fragment.page < fragment.totalPage){
            fragment.page++;
            fragment.loadMessages(fragment.page, fragment.messageType, 3);}
    }
}
