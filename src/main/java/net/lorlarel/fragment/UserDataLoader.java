/*
 * Background runnable for GuanziFragment that builds request parameters and a cache key from the
 * fragment's categoryId, fetches JSON with fetchJson and posts it to the fragment handler under
 * its type code. Only type 1 builds anything. Categories 1, 2 and 3 choose the actions
 * getUserDetail, getUserCommentList and getFavoritesList, each with the user id and page. The
 * message is sent even when fetching fails, with obj left null.
 */
package net.lorlarel.fragment;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class UserDataLoader implements Runnable {
    private final int type;
    final GuanziFragment fragment;

    UserDataLoader(GuanziFragment fragment, int type)
    {
        this.fragment = fragment;
        this.type = type;
    }
    @Override
    public void run() {
        Message msg = fragment.handler.obtainMessage(type);
        HashMap params = new HashMap();
        // For any type other than 1, params stays empty and no fetch happens, so the handler gets
        // a message with null obj.
        switch (type) {
        case 1:
            // A categoryId outside 1 to 3 adds no parameters.
            switch (fragment.categoryId) {
            case 1:
                params.put("action", "getUserDetail");
                params.put("userid", fragment.appContext.getUserId());
                params.put("pages", fragment.page);
                break;
            case 2:  params.put("action", "getUserCommentList");
                     params.put("userid", fragment.appContext.getUserId());
                     params.put("pages", fragment.page);
                     break;
            case 3:
                     params.put("action", "getFavoritesList");
                     params.put("userid", fragment.appContext.getUserId());
                     params.put("pages", fragment.page);
                     break;
            }
            break;
        }
        try {
            String cachekey = "";
            if (type == 1) {
                // The key hashes URL, action name and user id but not page, so every page of a
                // category maps to the same key.
                switch (fragment.categoryId) {
                case 1:
                    cachekey = AppUtils.md5Hash16("http://api.example/action/json_201411/guanai_quanzi.jsp" + "getUserDetail" + fragment.appContext.getUserId());
                    break;
                case 2:  
                    cachekey = AppUtils.md5Hash16("http://api.example/action/json_201411/guanai_quanzi.jsp" + "getUserCommentList" + fragment.appContext.getUserId());
                    break;
                case 3:
                    cachekey = AppUtils.md5Hash16("http://api.example/action/json_201411/guanai_quanzi.jsp" + "getFavoritesList" + fragment.appContext.getUserId());
                    break;
                }
                // All three branches make the same fetchJson call and differ only in autoRefresh,
                // which stays true only when it was already true and a cache entry existed;
                // otherwise it becomes false.
                if (fragment.autoRefresh) {
                    if (fragment.appContext.hasCache(cachekey)) {
                        msg.obj = fragment.appContext.fetchJson(cachekey, "http://api.example/action/json_201411/guanai_quanzi.jsp", params);
                        fragment.autoRefresh = true;
                    } else {
                        msg.obj = fragment.appContext.fetchJson(cachekey, "http://api.example/action/json_201411/guanai_quanzi.jsp", params);
                        fragment.autoRefresh = false;
                    }
                } else {
                    msg.obj = fragment.appContext.fetchJson(cachekey, "http://api.example/action/json_201411/guanai_quanzi.jsp", params);
                    fragment.autoRefresh = false;
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged, and the message below is still sent.
            e.printStackTrace();
        }
        fragment.handler.sendMessage(msg);
    }
}
