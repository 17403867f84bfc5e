/*
 * Worker thread that requests a verification code for a mobile number and reports to the given
 * handler. It sends what 0 with the JSONString on success. It sends what -2 with a message when
 * type is false or missing. It sends what -1 with the exception when anything throws.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.bean.JSONString;

import org.json.JSONObject;

/**
 * 发送手机验证码线程
 */
class VerifyCodeThread extends Thread {

    final BindingAccount activity;
    private final String mobile;
    private final Handler handler;

    VerifyCodeThread(BindingAccount activity, String mobile, Handler handler) {
        this.activity = activity;
        this.mobile = mobile;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            VerifyCodeRequest callback = new VerifyCodeRequest(this, mobile);
            // The key carries the mobile number, so each number has its own cache entry.
            String cacheKey = "JSONArray_getverify_" + mobile + "_3";
            AppContext ac = (AppContext) activity.getApplication();
            JSONString jsonString = ac.requestJsonString(0, cacheKey,
                    "http://api.example/action/json_201411/login.jsp", true, callback);
            JSONObject result = jsonString.getObject();
            // A null result or a missing type field is reported as a request error, with its own
            // fixed message.
            if (result != null && result.has("type")) {
                boolean type = result.getBoolean("type");
                if (type) {
                    msg.what = 0;
                    msg.obj = jsonString;
                } else {
                    msg.what = -2;
                    msg.obj = ApiUtil.asString(result.getString("msg"));
                }
            } else {
                msg.what = -2;
                msg.obj = "请求错误";
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // Exactly one message is sent per run, whichever path was taken.
        handler.sendMessage(msg);
    }

}
