/*
 * Background task that loads the current user's family members and posts them to AddDevice's
 * handler as message 131109, with obj left null if the load throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class AddDeviceMemberLoader implements Runnable {
	final AddDevice device;

	AddDeviceMemberLoader(AddDevice addDevice) {
		this.device = addDevice;
	}

	@Override
	public void run() {
		Message msg = device.handler.obtainMessage(131109);

		String cacheKey = "sterFamilyMember" + device.appContext.getUserId();
		HashMap<String, String> params = new HashMap<String, String>() {
			{
				put("action", "sterFamilyMember");
				put("userid", (String) IndexActivity.userInfo.get("key_userid"));
			}
		};
		try {
			// Passes true where the other loaders pass their refresh flag, so this load is always
			// a refreshing one for the cacheKey entry.
			msg.obj = device.appContext.loadJson(cacheKey,
					"http://app.example/action/json/yishihu.jsp", true, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		device.handler.sendMessage(msg);
	}
}
