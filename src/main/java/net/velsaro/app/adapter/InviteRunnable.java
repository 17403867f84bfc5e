/*
 * Sends an invite for the friend at position through ApiClient and passes the Result to the
 * InviteFriend activity's handler under code 131106.
 */
package net.velsaro.app.adapter;

import android.os.Message;
import android.view.View;

import net.tortavia.app.AppException;
import net.tortavia.app.ui.InviteFriend;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class InviteRunnable implements Runnable {
	final InviteClickListener parent;
	private final int position;
	private final View view;

	InviteRunnable(InviteClickListener parent, int position, View v) {
		this.parent = parent;
		this.position = position;
		view = v;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 131106;

		// Default failure Result: it stays as obj if memberInvite throws AppException, so the
		// handler still gets a Result.
		Result res = new Result();
		res.setCode(0);
		res.setMessage("未知错误");
		message.obj = res;

		try {
			message.obj = ApiClient.memberInvite(parent.adapter.app,
					parent.adapter.app.getUserId(), parent.adapter.getItem(position)
							.optInt("id"), parent.adapter.fsid);
		} catch (AppException e) {
			e.printStackTrace();
		}
		// On failure the view is re-enabled through view.post, which runs on the UI thread; on
		// success it stays disabled.
		if (!((Result) message.obj).OK())
			view.post(new Runnable() {
				@Override
				public void run() {
					view.setClickable(true);
				}
			});
		((InviteFriend) parent.adapter.context).handler
				.sendMessage(message);
	}
}
