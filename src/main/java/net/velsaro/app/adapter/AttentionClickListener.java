/*
 * Acts as the click listener, the background task and the result handler at once. onClick disables
 * the button and starts a thread on run, run sends its Result through this Handler, and
 * handleMessage handles that Result on the thread the listener was created on.
 */
package net.velsaro.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

/**
 * "取消" on a row of MyAttensAdapterNew: stops following that user (ApiClient.removeFriend) off the
 * UI thread, then drops the row on success.
 */
class AttentionClickListener extends Handler implements View.OnClickListener, Runnable {
	final MyAttensAdapterNew adapter;
	private final int position;
	private View view;

	AttentionClickListener(MyAttensAdapterNew adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		view = v;
		v.setClickable(false);
		new Thread(this).start();
	}

	@Override
	public void run() {
		// Starts with an empty Result, so handleMessage still gets a Result when removeFriend
		// throws.
		Message msg = obtainMessage(0, new Result());
		try {
			// The row's item id is cast to int and used as the friend id.
			msg.obj = ApiClient.removeFriend(adapter.app, adapter.app.getUserId(), (int) adapter.getItemId(position));
		} catch (AppException e) {
			e.printStackTrace();
		}
		sendMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		Result result = (Result) msg.obj;
		AppUtils.showShortToastMsg(adapter.context, result.getMessage());
		if (result.OK()) {
			adapter.removeItem((int) adapter.getItemId(position));
			adapter.notifyDataSetChanged();
		} else {
			// The button is enabled again only on failure, because on success the row is removed.
			view.setClickable(true);
		}
	}
}
