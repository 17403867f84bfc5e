/*
 * Background job that sends a "jigou_fuwu_jb" request for one jg_id and the current user, then
 * passes the JSON reply to the activity's handler as message 102. A null reply sends nothing, and
 * an exception is only printed, so in both cases the activity receives no message.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

class JiGouServiceJbRequest implements Runnable {
	
	final SubscribeJiGouActivity activity;
	
	private final String         jgId;

	JiGouServiceJbRequest(SubscribeJiGouActivity activity, String jgId) {
		this.activity = activity;
		this.jgId   = jgId;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "http://api.example/wap/yishihu.jsp";
		params.put("action", "jigou_fuwu_jb");
		// Appending an empty string turns the user id into text, because the parameter map holds
		// only strings.
		params.put("userid", activity.appContext.getUserId() + "");
		params.put("jg_id", jgId);
		params.put("laiyuan", "1");
		AppUtils.logInfo("", url + params.get("action") + params.get("userid"));
		try {
			JSONObject ft = activity.appContext.loadJson(null, url, true, params);
			if (ft != null) {
				Message message = new Message();
				message.what = 102;
				message.obj = ft;
				activity.handler.sendMessage(message);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
