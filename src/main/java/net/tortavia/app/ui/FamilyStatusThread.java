/*
 * Thread that checks network availability and sends the given handler a message carrying that
 * result, together with the tag and two int arguments passed in.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class FamilyStatusThread extends Thread {

	final MyFamily family;

	private final String tag;

	private final int arg1Value;

	private final int arg2Value;

	private final Handler handler;

	FamilyStatusThread(MyFamily family, String tag, int arg1, int arg2,
			Handler h) {
		this.family = family;
		this.tag = tag;
		arg1Value = arg1;
		arg2Value = arg2;
		handler = h;
	}

	@Override
	public void run() {
		Message msg = new Message();
		// what is 0 when the network is available and 1 when it is not, and the receiver can read
		// it before using the tag.
		msg.what = 0; // 连接成功
		if (!family.appContext.isNetworkAvailable())
			msg.what = 1; // 网络或服务器连接异常
		// tag, arg1 and arg2 are passed through unchanged so the receiver can tell which request
		// the check belongs to.
		msg.obj = tag;
		msg.arg1 = arg1Value;
		msg.arg2 = arg2Value;
		handler.sendMessage(msg);
	}

}
