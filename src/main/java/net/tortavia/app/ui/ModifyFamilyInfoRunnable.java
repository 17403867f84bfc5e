/*
 * Runs the family-member edit request for ModifyMyFamilyInfoActivity. For action 2 it builds the
 * parameters, posts them through appContext.postJson and sends the JSON result to owner.handler in
 * a message whose what is the action. Any other action sends a message with no obj.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.tortavia.app.ui.util.HeightFormat;

/**
	 * 修改我的信息线程请求
	 */
	class ModifyFamilyInfoRunnable implements Runnable {

		private final int action;
		final ModifyMyFamilyInfoActivity owner;
		ModifyFamilyInfoRunnable(ModifyMyFamilyInfoActivity _p,int action){
			owner = _p;
			this.action = action;
		}
		@Override
		public void run() {
			Message msg = owner.handler.obtainMessage(action);
			
			Map<String, Object> params = null;
			// 网络请求json
			params = new HashMap<String, Object>();
			switch (action) {
			case 2:
				params.put("action", "familymemberedit");
				params.put("userid", owner.appContext.getUserId());
				params.put("foruserid", owner.userId+"");
				try {
					// The relation value is owner.user's location, URL-encoded as UTF-8.
					params.put("guanxi", URLEncoder.encode(owner.user.getLocation(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The sign is the lowercase digest of the user id followed by the lowercase digest
				// of the stored pwd preference, which defaults to "0".
				params.put("sign", HeightFormat
						.digest(owner.appCtx.getUserId()
								+ HeightFormat.digest(owner.prefs.getString("pwd", "0"))
										.toLowerCase()).toLowerCase());
				break;
			default:
				break;
			}
			
			/**
			 * 网络请求
			 */
			try {
				if (action == 2) {
					msg.obj = owner.appContext.postJson(
							"http://api.example/action/newjson/user.jsp",
							params, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The message is sent even when the request throws, with obj left null, so the handler
			// always gets a reply.
			owner.handler.sendMessage(msg);

		}

	};
