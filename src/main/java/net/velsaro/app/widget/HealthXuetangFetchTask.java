/*
 * Background task that loads the data JSON through appContext.loadJson, keyed by the current user
 * id, and passes the refresh flag through. Before loading it posts code 4 to uiHandler, which only
 * ends pull-refresh and updates the label for that code. The loaded JSON is then posted to
 * dataHandler as message 131090.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.io.IOException;
import java.net.MalformedURLException;

import net.tortavia.app.ui.IndexActivity;

import org.json.JSONException;
import org.json.JSONObject;

class HealthXuetangFetchTask implements Runnable {
    final HealthXuetang xuetang;
    private final boolean refresh;

    HealthXuetangFetchTask(HealthXuetang xuetang, boolean refresh) {
        this.xuetang = xuetang;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        Message startMessage = this.xuetang.uiHandler.obtainMessage(4);
        this.xuetang.uiHandler.sendMessage(startMessage);
        Message resultMessage = this.xuetang.dataHandler.obtainMessage(131090);
        String cacheKey = "addbgdata" + IndexActivity.userInfo.get("key_userid");
        // Every listener callback, success or failure, posts message 2 to dataHandler. That
        // handler only ends the refresh animations for this code.
        HttpRequestListener listener = new HttpRequestListener() {
            public void onComplete(JSONObject json) throws JSONException {
                Message message = HealthXuetangFetchTask.this.xuetang.dataHandler.obtainMessage(2);
                HealthXuetangFetchTask.this.xuetang.dataHandler.sendMessage(message);
            }

            public void onError(String error, int code) {
                Message message = HealthXuetangFetchTask.this.xuetang.dataHandler.obtainMessage(2);
                HealthXuetangFetchTask.this.xuetang.dataHandler.sendMessage(message);
            }

            public void onIOException(IOException e) {
                Message message = HealthXuetangFetchTask.this.xuetang.dataHandler.obtainMessage(2);
                HealthXuetangFetchTask.this.xuetang.dataHandler.sendMessage(message);
            }

            public void onMalformedURLException(MalformedURLException e) {
                Message message = HealthXuetangFetchTask.this.xuetang.dataHandler.obtainMessage(2);
                HealthXuetangFetchTask.this.xuetang.dataHandler.sendMessage(message);
            }
        };

        // If loadJson throws, obj stays null and the result message is still sent, so the data
        // handler shows its load-failed toast.
        try {
            resultMessage.obj = this.xuetang.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", this.refresh, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.xuetang.dataHandler.sendMessage(resultMessage);
    }
}
