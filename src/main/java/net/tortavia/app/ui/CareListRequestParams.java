/*
 * Request parameters for one page of care news: action, page number, the user id from the owning
 * CareList's appContext, and the category name.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class CareListRequestParams extends HashMap {
    final CareListLoadThread owner;

    CareListRequestParams(CareListLoadThread thread, int pageNumber, String cateName) {
        super();
        owner = thread;

        put("action", "getcarenews");
        put("pages", pageNumber);
        put("userid", thread.list.appContext.getUserId());
        put("classename", cateName);
    }
}
