/*
 * Runs activity.fetchData and posts its result to uiHandler as message 101. If fetchData throws,
 * the exception is printed and no message is sent.
 */
package net.velsaro.app.widget;

import android.os.Message;

class ReloadDataTask implements Runnable {

	final HealthXuetangActivity activity ;
    ReloadDataTask(HealthXuetangActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 101;
        try {
            msg.obj = activity.fetchData();
            activity.uiHandler.sendMessage(msg);
        } catch (Exception excp) {
            excp.printStackTrace();
        }

    }
}
