/*
 * Applies task replies to FragmentShenghuo on the main thread, switching on the message code. Code
 * 131112 carries the task JSON. It fills the title, logo and content and sets up the buttons by
 * opt_type. It also reloads the task when the data is over 12 hours old. Codes 131113 to 131115
 * carry a Result and reload the task after an OK one. super.handleMessage runs for every message.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class ShenghuoMessageHandler extends Handler {
    final FragmentShenghuo fragment;

    ShenghuoMessageHandler(FragmentShenghuo fragmentshenghuo) {
        fragment = fragmentshenghuo;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 131112:
                // A null obj leaves every view unchanged.
                if (message.obj != null) {
                    fragment.taskJson = (JSONObject) message.obj;
                    if (fragment.taskJson.optBoolean("type", false)) {
                        fragment.missionTitle.setText(fragment.taskJson.optString("title"));
                        String s;
                        long l;
                        if (!StringUtils.isEmpty(s = fragment.taskJson.optString("pic_file")) && s.startsWith("http://"))
                            fragment.imageLoader.display(s, fragment.missionLogo);
                        // opt_type 0 shows one button, 1 shows none and 2 shows both; any other
                        // value leaves the buttons as they were.
                        if (fragment.taskJson.optInt("opt_type", 0) == 0) {
                            fragment.missionContent.setText(fragment.taskJson.optString("summary"));
                            fragment.nowButton.setVisibility(View.VISIBLE);
                            fragment.laterButton.setVisibility(View.GONE);
                            fragment.nowButton.setText("\u73B0\u5728\u5C31\u53BB");
                            fragment.laterButton.setText("\u4E0B\u6B21\u518D\u53BB");
                            // Only nowButton gets a new listener here, since laterButton stays
                            // hidden.
                            fragment.nowButton.setOnClickListener(fragment.createClickListener(fragment.taskJson.optInt("content_user_id"), 2, 131114));
                        } else if (fragment.taskJson.optInt("opt_type", 0) == 1) {
                            fragment.missionContent.setText("\u5B8C\u6210\u5173\u7231\u5206\u4EAB\uFF01");
                            fragment.nowButton.setVisibility(View.GONE);
                            fragment.laterButton.setVisibility(View.GONE);
                        } else if (fragment.taskJson.optInt("opt_type", 0) == 2) {
                            fragment.missionContent.setText("\u5B8C\u6210\u5206\u4EAB\u4E86\u5417\uFF1F");
                            fragment.nowButton.setVisibility(View.VISIBLE);
                            fragment.laterButton.setVisibility(View.VISIBLE);
                            fragment.nowButton.setText("\u5B8C\u6210\u4E86");
                            fragment.laterButton.setText("\u8FD8\u6CA1\u6709");
                            fragment.nowButton.setOnClickListener(fragment.createClickListener(fragment.taskJson.optInt("content_user_id"), 1, 131113));
                            fragment.laterButton.setOnClickListener(fragment.createClickListener(fragment.taskJson.optInt("content_user_id"), 0, 131115));
                        }
                        l = (new Date()).getTime();
                        // refresh_time is in seconds and defaults to now; a value 50,000 s old
                        // exceeds 43,200 s, which is 12 hours, so with a network a fresh load
                        // starts.
                        fragment.lastTime =
                        fragment.taskJson.optLong("refresh_time", l / 1000L);
                        if ((l / 1000L - fragment.lastTime > 43200L) && fragment.appContext.isNetworkAvailable())
                            fragment.loadTasks(true);
                    } else {
                        // A reply whose type is false shows its msg, or a general error text, and
                        // changes no views.
                        AppUtils.showShortToastMsg(fragment.context, fragment.taskJson.optString("msg", fragment.getString(R.string.unknow_error)));
                    }
                }
                break;
            // This code always shows the result's message and reloads only on success; 131114 and
            // 131115 reload silently.
            case 131113:
                Result result1;
                if (message.obj != null) {
                    result1 = (Result) message.obj;
                    AppUtils.showShortToastMsg(fragment.context, result1.getMessage());
                    if (result1.OK()) {
                        fragment.loadTasks(true);
                    }
                }
                break;
            case 131114:
                if (message.obj != null && ((Result) message.obj).OK()) {
                    fragment.loadTasks(true);
                }
                break;
            case 131115:
                if (message.obj != null && ((Result) message.obj).OK()) {
                    fragment.loadTasks(true);
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
