/*
 * Background job that loads one page of the HotEvents list: it builds the request parameters,
 * calls app.loadJson with a per-user, per-page cache key, and posts the JSON to the events handler
 * under what 131081, which HotEventsHandler reads. The message is sent even when loading throws,
 * with obj null, so the handler shows its load-failed toast.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class FetchOrgDataTask implements Runnable {
	
	final HotEvents events;
    private final int page;

    private final boolean useCache;

    FetchOrgDataTask(final HotEvents events, final int page, final boolean useCache) {
    	this.events = events;
        this.page = page;
        this.useCache = useCache;
    }

    @Override
    public void run() {
        final Message message = this.events.handler.obtainMessage(131081);
        // The key joins userId and page with a separator, e.g. userId 12 and page 3 give
        // "sterUserCommMost12_3".
        final String cacheKey = "sterUserCommMost" + this.events.userId + "_" + this.page;
        // 请求参数
        final Map<String, Object> params = new HashMap<String, Object>() {
            {
                put("page", page);
            }
        };
        // Entries from OrgDataParams are added after "page", so a "page" key among them replaces
        // the one put above.
        params.putAll(new OrgDataParams(this, page));

        try {
                	message.obj = this.events.app.loadJson(cacheKey, "http://app.example/action/json_201411/jigou.jsp", this.useCache, params);
             } catch (final Exception e) {
             	e.printStackTrace();
             }
        this.events.handler.sendMessage(message);
    }
}
