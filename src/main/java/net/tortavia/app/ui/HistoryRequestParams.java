/*
 * Request map for one page of question history: action "questionHistory", the page, and the user
 * id read through the thread's activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class HistoryRequestParams extends HashMap {
    final HistoryLoadThread thread;

    HistoryRequestParams(HistoryLoadThread thread1, int page) {
        super();
        this.thread = thread1;
        put("action", "questionHistory");
        put("pages", page);
        put("userid", thread.activity.user.getUid());
    }
}
