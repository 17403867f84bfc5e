/*
 * Background runnable that fetches one page of health topics and posts the result to the
 * fragment's handler under the code it was given, 131073 or 131107 from
 * HealthTopicRefreshListener. The cache key ends with currentPage, so each page is cached on its
 * own.
 */
package net.lorlarel.fragment;

import android.os.Message;

class HealthTopicLoadTask implements Runnable {
    final HealthTopicFragment fragment;
    private final boolean refresh;
    private final int type;

    HealthTopicLoadTask(HealthTopicFragment fragment, int type, boolean refresh)
    {
        this.fragment = fragment;
        this.type = type;
        this.refresh = refresh;
    }
    @Override
    public void run() {
        Message msg = fragment.handler.obtainMessage(type);
        try {
            HealthTopicLoadParams params = new HealthTopicLoadParams(this);
            String URL = "getZhuantiList" + fragment.currentPage;
            msg.obj = fragment.appContext.loadJson(URL, "http://api.example/action/json_201411/guanai_quanzi.jsp", refresh, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even after an exception; obj then stays null and HealthTopicHandler shows the
        // load-failed toast.
        fragment.handler.sendMessage(msg);
    }
}
