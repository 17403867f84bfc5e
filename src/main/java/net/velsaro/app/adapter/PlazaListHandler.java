/*
 * Only the two request codes are handled. A successful result shows a toast and refreshes the list
 * only if putObject accepts the returned post.
 */
package net.velsaro.app.adapter;

import android.os.Handler;
import android.os.Message;

import net.velsaro.app.bean.Result;
import net.tellatra.util.AppUtils;

import org.json.JSONObject;

/**
 * Results of PlazaListAdapter's comment (131083) and love (131084) requests: the returned post
 * replaces its row.
 */
class PlazaListHandler extends Handler {
	final PlazaListAdapter adapter;

	PlazaListHandler(final PlazaListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 131083 && msg.what != 131084)
			return;
		Result result = (Result) msg.obj;
		AppUtils.showShortToastMsg(adapter.context, result.getMessage());
		if (result.OK() && adapter.putObject((JSONObject) result.getObject()))
			adapter.notifyDataSetChanged();
		// Only the comment path closes the dialog. It resets the send button whatever the outcome,
		// so the user can retry.
		if (msg.what == 131083) {
			if (result.OK() && adapter.dialog.isShowing())
				adapter.dialog.dismiss();
			adapter.btnSend.setText("发送");
			adapter.btnSend.setClickable(true);
		}
	}
}
