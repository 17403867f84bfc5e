/*
 * Request parameters for the "gettask" action, carrying the current user's id from the runnable's
 * fragment and "pic" set to "all".
 */
package net.velsaro.app.widget;

import java.util.HashMap;

class TaskRefreshParams extends HashMap {
    final TaskRefreshRunnable outerRunnable;

    TaskRefreshParams(TaskRefreshRunnable taskrefreshrunnable) {
        super();
        outerRunnable = taskrefreshrunnable;
        put("action", "gettask");
        put("userid", taskrefreshrunnable.fragment.appContext.getUserId());
        put("pic", "all");
    }
}
