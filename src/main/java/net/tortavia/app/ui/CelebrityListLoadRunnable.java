/*
 * Loads the famous-members list for CelebrityList and always posts message 131073 to list.handler.
 * obj is the JSON reply, or null if loadJson throws. loadMore and CelebrityListLoadParams go to
 * loadJson unchanged.
 */
package net.tortavia.app.ui;

import android.os.Message;

class CelebrityListLoadRunnable implements Runnable {
    final /* synthetic */ CelebrityList list;
    private final boolean loadMore;

    CelebrityListLoadRunnable(CelebrityList paramCelebrityList, boolean paramBoolean) {
        list = paramCelebrityList;
        loadMore = paramBoolean;
    }

    public void run() {
        Message localMessage = list.handler.obtainMessage(131073);
        CelebrityListLoadParams params = new CelebrityListLoadParams(this);
        // The key joins the action name, list.fsId and the user id. For example, fsId 7 and user
        // 42 give "getFriendsterFamous742", so each fsId and user pair gets its own key.
        String str = "getFriendsterFamous" + list.fsId + list.appContext.getUserId();
        try {
            localMessage.obj = list.appContext.loadJson(str, "http://service.example/action/json_201411/guanai_quanzi.jsp", loadMore, params);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        list.handler.sendMessage(localMessage);
    }
}
