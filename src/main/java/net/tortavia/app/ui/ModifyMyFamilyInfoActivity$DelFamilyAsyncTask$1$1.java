package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for removing the member. userid is the logged-in account and fs_mem_id is the member
 * being edited.
 */
class ModifyMyFamilyInfoActivity$DelFamilyAsyncTask$1$1 extends HashMap {
    final DelFamilyRunnable this$2;

    ModifyMyFamilyInfoActivity$DelFamilyAsyncTask$1$1(DelFamilyRunnable delFamilyRunnable) {
        this.this$2 = delFamilyRunnable;
        put("action", "delmember");
        put("userid", this.this$2.task.activity.appContext.getUserId());
        put("fs_mem_id", String.valueOf(this.this$2.task.activity.userId));
    }
}
