/*
 * Runs a group search off the UI thread and posts the JSON result to the activity's handler under
 * the code given at construction. Parameters come from QuanziSearchParams, and loadJson is keyed
 * by md5Hash16 of the user id, type and search key, so each combination is cached separately. On
 * any failure the message still goes out with a null obj, which the handler treats as a failed
 * load.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.Doc;

import org.json.JSONObject;

class QuanziSearchRunnable implements Runnable {

	final QuanziFromTypeActivity activity; 
	
	/**
	 * Set from the constructor's more argument and passed to loadJson as its refresh flag.
	 */
	private final boolean refresh;

	private final int what;

	QuanziSearchRunnable(QuanziFromTypeActivity context,int what, boolean more) {
		activity = context;
		this.what = what;
		this.refresh = more;
	}

	@Override
	public void run() {
		// Obtained before the request so that a message is sent whatever happens below.
		Message msg = activity.handler.obtainMessage(what);
		ApiListener listener = new ApiListener(activity, false) {
			@Override
			public void onCallStarted() {

			}

			@Override
			public void onCallCompleted(int n) {
			}

			@Override
			public void onDataResponse(Doc doc) {
			}
		};
		listener.putAll(new QuanziSearchParams(this));
		JSONObject data = null;
		String cacheKey = "getFriendSterSearch" + activity.app.getUserId() + activity.type
				+ activity.searchKey;
		try {
			AppUtils.logDebug("json", cacheKey);
			data = activity.app.loadJson(AppUtils.md5Hash16(cacheKey),
					"http://app.example/action/json_201411/guanai_quanzi.jsp", refresh, listener);
			AppUtils.logDebug("json", data.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		msg.obj = data;
		activity.handler.sendMessage(msg);
	}
}
