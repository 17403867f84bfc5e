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

/**
 * Handles replies for FragmentShenghuo. Code 131112 carries the task JSON, and codes 131113 to
 * 131115 carry a Result for a posted answer.
 */
class ShenghuoMessageHandler extends Handler {
    final FragmentShenghuo this$0;

    ShenghuoMessageHandler(FragmentShenghuo fragmentshenghuo) {
        this$0 = fragmentshenghuo;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 131112:
                // A null task reply is dropped without a toast.
                if (message.obj != null) {
                    this$0.taskJson = (JSONObject) message.obj;
                    if (this$0.taskJson.optBoolean("type", false)) {
                        this$0.missionTitle.setText(this$0.taskJson.optString("title"));
                        String s;
                        long l;
                        if (!StringUtils.isEmpty(s = this$0.taskJson.optString("pic_file")) && s.startsWith("http://"))
                            this$0.imageLoader.display(s, this$0.missionLogo);
                        // opt_type selects the buttons. With 0, only the now button shows; it
                        // posts 2 with code 131114. With 1, both buttons are hidden. With 2, both
                        // show: the now button posts 1 with 131113 and the later button posts 0
                        // with 131115. Other values leave the views unchanged.
                        if (this$0.taskJson.optInt("opt_type", 0) == 0) {
                            this$0.missionContent.setText(this$0.taskJson.optString("summary"));
                            this$0.nowButton.setVisibility(View.VISIBLE);
                            this$0.laterButton.setVisibility(View.GONE);
                            this$0.nowButton.setText("\u73B0\u5728\u5C31\u53BB");
                            this$0.laterButton.setText("\u4E0B\u6B21\u518D\u53BB");
                            this$0.nowButton.setOnClickListener(this$0.createClickListener(this$0.taskJson.optInt("content_user_id"), 2, 131114));
                        } else if (this$0.taskJson.optInt("opt_type", 0) == 1) {
                            this$0.missionContent.setText("\u5B8C\u6210\u5173\u7231\u5206\u4EAB\uFF01");
                            this$0.nowButton.setVisibility(View.GONE);
                            this$0.laterButton.setVisibility(View.GONE);
                        } else if (this$0.taskJson.optInt("opt_type", 0) == 2) {
                            this$0.missionContent.setText("\u5B8C\u6210\u5206\u4EAB\u4E86\u5417\uFF1F");
                            this$0.nowButton.setVisibility(View.VISIBLE);
                            this$0.laterButton.setVisibility(View.VISIBLE);
                            this$0.nowButton.setText("\u5B8C\u6210\u4E86");
                            this$0.laterButton.setText("\u8FD8\u6CA1\u6709");
                            this$0.nowButton.setOnClickListener(this$0.createClickListener(this$0.taskJson.optInt("content_user_id"), 1, 131113));
                            this$0.laterButton.setOnClickListener(this$0.createClickListener(this$0.taskJson.optInt("content_user_id"), 0, 131115));
                        }
                        // refresh_time is in seconds and defaults to now. A reply older than 43200
                        // s (12 hours) triggers loadTasks(true), but only when the network is up.
                        l = (new Date()).getTime();
                        this$0.lastTime =
                        this$0.taskJson.optLong("refresh_time", l / 1000L);
                        if ((l / 1000L - this$0.lastTime > 43200L) && this$0.appContext.isNetworkAvailable())
                            this$0.loadTasks(true);
                    } else {
                        AppUtils.showShortToastMsg(this$0.context, this$0.taskJson.optString("msg", this$0.getString(R.string.unknow_error)));
                    }
                }
                break;
            // Only this code toasts the server message. Codes 131114 and 131115 reload silently on
            // success.
            case 131113:
                Result result1;
                if (message.obj != null) {
                    result1 = (Result) message.obj;
                    AppUtils.showShortToastMsg(this$0.context, result1.getMessage());
                    if (result1.OK()) {
                        this$0.loadTasks(true);
                    }
                }
                break;
            case 131114:
                if (message.obj != null && ((Result) message.obj).OK()) {
                    this$0.loadTasks(true);
                }
                break;
            case 131115:
                if (message.obj != null && ((Result) message.obj).OK()) {
                    this$0.loadTasks(true);
                }
                break;
            default:
                break;
        }
        // super.handleMessage runs for every code, including unknown ones.
        super.handleMessage(message);
    }
}
