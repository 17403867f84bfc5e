/*
 * Background job that asks for the "showjigou" data of one fs_id and the current user. It passes
 * the JSON reply to the activity's handler as message 100. A null reply or an exception sends
 * nothing.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

class ShowJiGouRequest implements Runnable {
	
	final SubscribeJiGouActivity activity;
	
	private final String         fsId;

	ShowJiGouRequest(SubscribeJiGouActivity activity, String fsId) {
		this.activity = activity;
		this.fsId   = fsId;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "http://api.example/wap/yishihu.jsp";
		params.put("action", "showjigou");
		params.put("userid", activity.appContext.getUserId() + "");
		params.put("fs_id", fsId);
		AppUtils.logInfo("", url + params.get("action") + params.get("userid"));
		try {
			// The request goes to the jigou.jsp address given here; the url variable appears only
			// in the log line above.
			JSONObject ft = activity.appContext.loadJson(null, "http://api.example/action/json_201411/jigou.jsp", true, params);
			if (ft != null) {
				Message message = new Message();
				message.what = 100;
				message.obj = ft;
				activity.handler.sendMessage(message);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
