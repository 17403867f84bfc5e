/*
 * For a code-100 message, shows a toast with the response's msg field, or the fallback text when
 * msg is absent or the result is null. Other codes are ignored, and no refresh state is touched.
 */
package net.tortavia.app.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

class SleepHistoryErrorHandler extends Handler {

	private final SleepHistoryFragment owner;

	SleepHistoryErrorHandler(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			JSONObject result = (JSONObject) msg.obj;
			if (result != null) {
				AppUtils.showShortToastText(owner.appContext,
						result.optString("msg", "发生未知错误"));
			} else {
				AppUtils.showShortToastText(owner.appContext, "发生未知错误");
			}
			break;
		default:
			break;
		}
	}

}
