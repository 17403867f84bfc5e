/*
 * Sends a request for FragmentShenghuo through AppContext.requestResult. It posts the result to
 * the fragment's handler under the message code given at construction.
 */
package net.velsaro.app.widget;

import android.os.Message;

class ShenghuoRequestRunnable implements Runnable {
    final FragmentShenghuo fragment;
    private final int what;
    private final int pageSize;
    private final int pageNumber;

    ShenghuoRequestRunnable(FragmentShenghuo fragmentshenghuo, int i, int j, int k) {
        fragment = fragmentshenghuo;
        what = i;
        pageSize = j;
        pageNumber = k;
    }

    @Override
    public void run() {
        Message message;
        // The message is taken before the call, so it is sent even when the request throws, with a
        // null obj.
        message = fragment.handler.obtainMessage(what);
        ShenghuoOptParams params = new ShenghuoOptParams(this, pageSize, pageNumber);
        try {
            message.obj = fragment.appContext.requestResult("http://api.service.example/action/json/task.jsp", params, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        fragment.handler.sendMessage(message);
    }
}
