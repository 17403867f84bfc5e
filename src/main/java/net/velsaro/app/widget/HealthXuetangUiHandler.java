/*
 * Main-thread handler for HealthXuetang readings and control steps. Every message first ends both
 * pull-refresh animations and updates the label. Code 1 shows a reading, 2 starts a measurement, 3
 * clears the value, and 101 shows the first record of a loaded JSON.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class HealthXuetangUiHandler extends Handler {
    final HealthXuetang xuetang;

    HealthXuetangUiHandler(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void handleMessage(Message message) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        this.xuetang.pullRefreshView.onPullDownRefreshComplete();
        this.xuetang.pullRefreshView.onPullUpRefreshComplete();
        this.xuetang.pullRefreshView.setLastUpdatedLabel(format.format(new Date()));
        switch (message.what) {
            case 1:
                // With arg1 10, the number in arg2 is shown along with obj as the status text. Any
                // other positive arg1 shows "--" with the status. Zero or negative arg1 changes
                // nothing.
                if(message.arg1 == 10) {
                    this.xuetang.valueText.setText(String.format("%d", new Object[]{Integer.valueOf(message.arg2)}));
                    this.xuetang.statusText.setText((String) message.obj);
                } else if(message.arg1 > 0) {
                    this.xuetang.valueText.setText("--");
                    this.xuetang.statusText.setText((String) message.obj);
                }
                break;
            case 2:
                this.xuetang.startMeasure();
                break;
            case 3:
                this.xuetang.valueText.setText("--");
                break;
            case 101:
                JSONObject json = (JSONObject) message.obj;
                if(json != null && json.optBoolean("type")) {
                    // Only the first element of jsonarray is shown.
                    JSONObject record = json.optJSONArray("jsonarray").optJSONObject(0);
                    if(record != null) {
                        this.xuetang.showLatestRecord(record);
                    }
                }
                break;
            default:
                break;
        }
    }
}
