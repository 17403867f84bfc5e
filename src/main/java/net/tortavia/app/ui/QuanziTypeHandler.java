/*
 * Handles search results for code 131073: a successful JSON result replaces the list adapter with
 * a new QuanziSearchAdapter over its recomArr array, an unsuccessful one toasts the server's msg,
 * and a null result toasts a load failure.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.QuanziSearchAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class QuanziTypeHandler extends Handler {

	final QuanziFromTypeActivity activity;

	QuanziTypeHandler(QuanziFromTypeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			if (msg.obj != null) {
				activity.result = (JSONObject) msg.obj;
				if (activity.result.optBoolean("type", false)) {
					// A fresh adapter is built for each result rather than updating the old one.
					activity.adapter = new QuanziSearchAdapter(activity, activity.result.optJSONArray("recomArr"),
							activity.app, 3);
					activity.listView.setAdapter(activity.adapter);
				} else {
					// Falls back to the unknown-error string when the response has no msg.
					AppUtils.showShortToastText(activity,
							activity.result.optString("msg", activity.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToast(activity, R.string.load_failed);
			}
			break;
		}
	}
}
