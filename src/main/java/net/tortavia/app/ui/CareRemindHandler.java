/*
 * On message 131081, resets the remind list to its first page and starts a new CareRemindLoadTask
 * for the current user. It ignores every other message code.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 提醒的handler
 *
 */
class CareRemindHandler extends Handler {
    final /* synthetic */ CareRemind remind;

    CareRemindHandler(CareRemind paramCareRemind) {
        remind = paramCareRemind;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 131081:
                // Page 1 makes the task replace the list instead of appending to it.
                remind.pageIndex = 1;
                new CareRemindLoadTask(remind).execute(this.remind.appContext.getUserId());
                break;
        }
    }
}
