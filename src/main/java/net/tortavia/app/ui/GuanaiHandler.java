/*
 * Handles what 2 by showing the Result's message as a toast and then reloading through
 * host.loadSecondPage; other codes are ignored.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

class GuanaiHandler extends Handler {
	final Guanai host;
	GuanaiHandler(Guanai host) {
		this.host = host;
	}
	
    @Override
    public void handleMessage(Message msg) { 
        super.handleMessage(msg); 
        switch (msg.what) { 
            case 2: 
               	// This case needs msg.obj to be a non-null Result, since getMessage is called on
               	// it directly.
               	Result r = (Result)msg.obj;
            	AppUtils.showShortToastText(host.appContext, r.getMessage());
                host.loadSecondPage();
                break; 
            } 
        } 
}
