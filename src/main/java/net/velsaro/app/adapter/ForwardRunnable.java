package net.velsaro.app.adapter;

import android.os.Message;

/** Sends a love (PlazaLoveParams) and hands the result to the adapter's handler as 131084. */
class ForwardRunnable implements Runnable {
	final ForwardClickListener listener;

	ForwardRunnable(final ForwardClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = listener.adapter.handler.obtainMessage(131084);
		try {
			msg.obj = listener.adapter.app.requestResult("http://service.example/action/json_201411/jigou.jsp",
					new PlazaLoveParams(this), "artJson");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (msg.obj != null) {
			listener.adapter.handler.sendMessage(msg);
		}
	}
}
