/*
 * Background task that sends a delete request for one glucose record id and posts the response to
 * the activity's listHandler. It reaches the activity through DocDeleteConfirmListener and then
 * DocItemLongClickListener.
 */
package net.velsaro.app.widget;

import android.os.Message;

class DeleteDocRunnable implements Runnable {
    final DocDeleteConfirmListener parent;
    private final int docId;

    DeleteDocRunnable(DocDeleteConfirmListener parent, int docId) {
        this.parent = parent;
        this.docId = docId;
    }

    public void run() {
        Message msg = new Message();
        DeleteGlucoseParams params = new DeleteGlucoseParams(this, docId);
        try {
            // what, arg1 and arg2 are set before the request, so the handler still gets them if
            // requestJson throws and obj stays null.
            msg.arg1 = 0;
            msg.arg2 = 3;
            msg.what = 1;
            msg.obj = parent.parent.activity.appContext.requestJson(0, "",
                    "http://health.example/action/json_201411/bloodglucose.jsp", true, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.parent.activity.listHandler.sendMessage(msg);
    }
}
