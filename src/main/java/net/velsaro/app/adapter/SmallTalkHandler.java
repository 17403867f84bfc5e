/*
 * Runs on the thread that created it and reacts to three message codes posted by the adapter's
 * request code. Each branch reads a Result from msg.obj and shows its message. Code 131082 also
 * broadcasts the tweetid and fsid carried in arg1 and arg2. Codes 131083 and 131084 pass the
 * returned object to putObject and refresh the list only when that call returns true.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

class SmallTalkHandler extends Handler {
	private Result result;
	final SmallTalkListAdapter adapter;

	SmallTalkHandler(final SmallTalkListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131082:
			result = (Result) msg.obj;
			AppUtils.showShortToastMsg(adapter.context, result.getMessage());
			if (result.OK()) {
				Intent intent = new Intent();
				intent.setAction("yx.nianjia.com.cn.MOMENT");
				intent.putExtra("action", 131082);
				intent.putExtra("tweetid", msg.arg1);
				intent.putExtra("fsid", msg.arg2);
				adapter.context.sendBroadcast(intent);
			}
			break;
		case 131083:
			result = (Result) msg.obj;
			AppUtils.showShortToastMsg(adapter.context, result.getMessage());
			if (result.OK()) {
				if (adapter.putObject((JSONObject) result.getObject())) {
					adapter.notifyDataSetChanged();
				}
				// Code 131083 closes the input dialog only after a successful reply.
				if (adapter.dialog.isShowing()) {
					adapter.dialog.dismiss();
				}
			}
			// Restored whatever the outcome, undoing the disabled state that SmallTalkSendListener
			// set before the request.
			adapter.btnSend.setText("发送");
			adapter.btnSend.setClickable(true);
			break;
		case 131084:
			result = (Result) msg.obj;
			// An empty message ends the branch silently, with no toast and no list update.
			if (StringUtils.isEmpty(result.getMessage())) {
				break;
			}
			AppUtils.showShortToastMsg(adapter.context, result.getMessage());
			if (result.OK() && adapter.putObject((JSONObject) result.getObject())) {
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
