/*
 * Request parameters for the "opttask" action: the current user's id from the runnable's fragment,
 * plus the content user id and option type given to the constructor.
 */
package net.velsaro.app.widget;

import java.util.HashMap;

class TaskOptParams extends HashMap {

    final TaskRequestRunnable outerRunnable;

    TaskOptParams(TaskRequestRunnable taskrequestrunnable, int i, int j) {
        super();
        outerRunnable = taskrequestrunnable;
        put("action", "opttask");
        put("userid", taskrequestrunnable.fragment.appContext.getUserId());
        put("content_user_id", Integer.valueOf(i));
        put("opt_type", Integer.valueOf(j));
    }
}
