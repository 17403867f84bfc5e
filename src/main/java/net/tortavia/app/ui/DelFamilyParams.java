/*
 * Parameters for the delmember request: the logged-in user plus the member chosen on the task's
 * activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class DelFamilyParams extends HashMap {
    final DelFamilyRunnable runnable;

    DelFamilyParams(DelFamilyRunnable delFamilyRunnable) {
        this.runnable = delFamilyRunnable;
        put("action", "delmember");
        put("userid", this.runnable.task.activity.appContext.getUserId());
        // The member id is sent as a String, while userid goes in as getUserId returns it.
        put("fs_mem_id", String.valueOf(this.runnable.task.activity.userId));
    }
}
