/*
 * Background job that sends a "jigou_fuwu" request for one jg_id and the current user, then passes
 * the JSON reply to the activity's handler as message 101. It uses the same address and parameters
 * as the "_jb" request and differs only in action name and message code. A null reply or an
 * exception sends nothing.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

class JiGouServiceRequest implements Runnable {
	
	final SubscribeJiGouActivity activity;
	
	private final String         jgId;

	JiGouServiceRequest(SubscribeJiGouActivity activity, String jgId) {
		this.activity = activity;
		this.jgId   = jgId;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "http://api.example/wap/yishihu.jsp";
		params.put("action", "jigou_fuwu");
		params.put("userid", activity.appContext.getUserId() + "");
		params.put("jg_id", jgId);
		params.put("laiyuan", "1");
		AppUtils.logInfo("", url + params.get("action") + params.get("userid"));
		try {
			JSONObject ft = activity.appContext.loadJson(null, url, true, params);
			if (ft != null) {
				Message message = new Message();
				message.what = 101;
				message.obj = ft;
				activity.handler.sendMessage(message);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
