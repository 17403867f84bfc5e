/*
 * Background runnable that loads one page of hot articles for HotTopicFragment and posts the
 * result to its handler under the given message code. The cache key "getHotArticle" plus
 * currentPage keeps pages apart, and a HotTopicAsyncHttpCallback built from this task goes to
 * loadJson.
 */
package net.lorlarel.fragment;

import android.os.Message;

class HotArticleLoadTask implements Runnable {
    final HotTopicFragment fragment;
    private final boolean refresh;
    private final int type;

    HotArticleLoadTask(HotTopicFragment fragment, int type, boolean refresh)
    {
        this.fragment = fragment;
        this.type = type;
        this.refresh = refresh;
    }
    @Override
    public void run() {
        Message msg = fragment.handler.obtainMessage(type);
        HotTopicAsyncHttpCallback onEachListener = new HotTopicAsyncHttpCallback(this);
        String URL = "getHotArticle" + fragment.currentPage;
        try {
            msg.obj = fragment.appContext.loadJson(URL, "http://api.example/action/json_201411/guanai_quanzi.jsp", refresh, onEachListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even if loading throws; obj then stays null and HotTopicHandler shows the
        // load-failed toast.
        fragment.handler.sendMessage(msg);
    }
}
