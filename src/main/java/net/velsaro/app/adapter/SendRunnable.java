package net.velsaro.app.adapter;

import android.os.Message;

/** Posts a comment (PlazaCommentParams) and hands the result to the adapter's handler as 131083. */
class SendRunnable implements Runnable {
	final SendClickListener listener;

	SendRunnable(final SendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = listener.adapter.handler.obtainMessage(131083);
		try {
			msg.obj = listener.adapter.app.postForResult("http://service.example/action/json_201411/jigou.jsp",
					new PlazaCommentParams(this), "artJson");
		} catch (Exception e) {
			e.printStackTrace();
		}
		listener.adapter.handler.sendMessage(msg);
	}
}
