/*
 * Background loader for one page of MessageOfMiaoQuan's list. It fetches JSON through
 * appContext.getJSONString under a cache key built from the page and the user. The result goes to
 * the given handler with what set to pagesize, obj set to the Doc list and arg1 set to the mode.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推文列表下载线程
 */
class MiaoQuanListThread extends Thread {
    MessageOfMiaoQuan owner = null;
    private final int mode;
    private final int page;
    private final Handler handler;

    MiaoQuanListThread(MessageOfMiaoQuan c, int mode, int page, Handler h) {
        owner = c;
        this.mode = mode;
        this.page = page;
        handler = h;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 0;
        // 仅下拉刷新时强制从网络获取
        boolean force = mode == 2;
        // The onCached callback is empty. The object is used only to carry the request parameters
        // that putAll adds.
        ICacheable cb = new ICacheable() {

            @Override
            public void onCached(Doc obj) {
            }
        };
        cb.putAll(new MiaoQuanListParams(this, page));
        // For example, page 2 for user 15 gives the key "JSON_getMessageList_pages_2_userid_15".
        String key = "JSON_getMessageList_pages_" + page
                + "_userid_" + owner.appContext.getUserId();
        try {
            JSONString data = owner.appContext.getJSONString(page, key,
                    "http://app.example/action/json_201411/guanai_quanzi.jsp",
                    force, cb);
            JSONString tmp = data;
            // A non-forced read whose fanhui text is "[]" is fetched again with force set to true.
            // A forced read is used as it comes.
            if (!force && tmp.getfanhui().equals("[]")) {
                data = owner.appContext
                        .getJSONString(page, key,
                                "http://app.example/action/json_201411/guanai_quanzi.jsp",
                                true, cb);
                tmp = data;
            }

            List<Doc> list = null;
            JSONObject json = tmp.getObject();
            // Without a pagesize field, what stays 0, which the handler treats as a success with
            // zero pages.
            if (json.has("pagesize")) msg.what = json.getInt("pagesize");
            // The list is parsed only when type is "true" and messArr is present; otherwise obj
            // stays null and the handler keeps the current rows.
            if (json.getString("type").equals("true") && json.has("messArr")) {
                list = JSONString.getlist(json.getString("messArr"));
            }
            msg.obj = list;
        } catch (AppException e) {
            msg.what = -1;
            e.printStackTrace();
            msg.obj = e;
        } catch (JSONException e) {
            msg.what = -2;
            e.printStackTrace();
        }
        msg.arg1 = mode;
        handler.sendMessage(msg);
    }
}
