/*
 * Receives network results on the main thread for the comment adapter: code 131082 comes from
 * CommentDeleteRunnable and 131083 from CommentSendRunnable. On a successful Result, both
 * broadcast an intent carrying the article id. A successful send also hides the keyboard and
 * dismisses the comment dialog. Each result ends in a toast, showing either the server message or
 * an unknown-error string.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class CommentHandler extends Handler {
	final CommentListAdapter adapter;

	CommentHandler(CommentListAdapter adapter) {
		this.adapter = adapter; // remember outer obj
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent;
		Result r;
		switch (msg.what) {
		case 131082:
			// A null obj means postForResult threw on the worker thread.
			if (msg.obj != null) {
				r = (Result) msg.obj;
				if (r.OK()) {
					intent = new Intent();
					intent.setAction("yx.nianjia.com.cn.MOMENT");
					intent.putExtra("action",
							131083);
					intent.putExtra("fsArtID", adapter.json.optInt("fs_art_id"));
					adapter.context.sendBroadcast(intent);
				}
				AppUtils.showShortToastText(adapter.context,
						r.getMessage());
			} else {
				AppUtils.showShortToast(adapter.context,
						R.string.unknow_error);
			}
			break;
		case 131083:
			if (msg.obj != null) {
				r = (Result) msg.obj;
				if (r.OK()) {
					intent = new Intent();
					intent.setAction("yx.nianjia.com.cn.MOMENT");
					intent.putExtra("action",
							131083);
					intent.putExtra("fsArtID", adapter.json.optInt("fs_art_id"));
					adapter.context.sendBroadcast(intent);
					adapter.edtInput.clearFocus();
					adapter.btnSend.requestFocus();
					InputMethodManager imm = (InputMethodManager) adapter.context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// 隐藏软键盘
					imm.hideSoftInputFromWindow(adapter.edtInput.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					adapter.commentDialog.dismiss();
				}
				AppUtils.showShortToastText(adapter.context,
						r.getMessage());
			} else {
				AppUtils.showShortToast(adapter.context,
						R.string.unknow_error);
			}
			// Runs for every send outcome and undoes the disabled, sending state set by
			// CommentSendClickListener, so the user can try again.
			adapter.btnSend.setText("发送");
			adapter.btnSend.setClickable(true);
			break;
		default:
			break;
		}
	}

}
