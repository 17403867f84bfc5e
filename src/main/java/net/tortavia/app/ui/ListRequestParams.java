/*
 * Request map for one page of the question index: action "getIndex", the page, and the user id
 * from the activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class ListRequestParams extends HashMap {
    final ListLoadThread thread;

    ListRequestParams(ListLoadThread thread1, int page) {
        super();
        this.thread = thread1;
        put("action", "getIndex");
        put("pages", page);
        put("userid", thread.activity.user.getUid());
    }
}
