/*
 * Toggles the measuring link. From connectState 0 it sets state 1 and starts an LE scan. From
 * state 2 it sends code 3, which clears the value text. Clicks in state 1 are ignored.
 */
package net.velsaro.app.widget;

import android.os.Message;
import android.view.View;

class HealthXuetangToggleClickListener implements View.OnClickListener {
    final HealthXuetang xuetang;

    HealthXuetangToggleClickListener(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void onClick(View view) {
        if(this.xuetang.connectState == 0) {
            this.xuetang.connectState = 1;
            this.xuetang.updateConnectState();
            this.xuetang.scanLeDevice(true);
        } else if(this.xuetang.connectState == 2) {
            Message message = this.xuetang.uiHandler.obtainMessage(131109);
            message.what = 3;
            this.xuetang.uiHandler.sendMessage(message);
        }

    }
}
