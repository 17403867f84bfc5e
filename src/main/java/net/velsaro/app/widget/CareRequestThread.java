/*
 * Fetches one page of user data off the main thread through AppContext.requestJson. It posts the
 * result to the given handler, with the request type copied into arg1.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

class CareRequestThread extends Thread {
    final FragmentCare fragment;
    private final int requestType;
    private final String requestName;
    private final int pageNumber;
    private final Handler handler;

    CareRequestThread(FragmentCare fragmentcare, int i, String s, int j, Handler handler1) {
        fragment = fragmentcare;
        requestType = i;
        requestName = s;
        pageNumber = j;
        handler = handler1;
    }

    @Override
    public void run() {
        Message message;
        String cacheKey;
        boolean cacheList;
        message = new Message();
        cacheList = true;
        // cacheList is true only for types 2 and 3 and is passed on to requestJson.
        if (requestType != 2 && requestType != 3)
            cacheList = false;
        try {
            CarePageParams params = new CarePageParams(this, requestName, pageNumber);
            // The key joins the name, page and user id; for example JSON_gettongzhiindex_0_15 for
            // page 0 and user 15.
            cacheKey = new StringBuilder()
                    .append("JSON_")
                    .append(requestName)
                    .append("_")
                    .append(pageNumber).append("_")
                    .append(fragment.appContext.getUserId()).toString();
            message.obj = fragment.appContext.requestJson(pageNumber,
                    cacheKey, "http://api.service.example/action/json_201411/userdata.jsp", cacheList, params);
            message.what = 0;
        } catch (Exception exception) {
            exception.printStackTrace();
            // On an exception obj stays null and what is -1; arg1 is still set and the message is
            // still sent.
            message.what = -1;
        }
        message.arg1 = requestType;
        handler.sendMessage(message);
    }
}
