/*
 * Shows the login-error string as a short toast for messages whose what is 1; other messages are
 * ignored.
 */
package net.tortavia.app;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import yx.nianjia.com.cnn.R;

class LoginErrorHandler extends Handler {
	private final AppContext context;
	LoginErrorHandler(AppContext context){
		this.context = context;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1){
			AppUtils.showShortToastMsg(context, context.getString(R.string.msg_login_error));
		}
	}
}
