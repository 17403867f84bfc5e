/*
 * Fetches the current user's family member list on a background thread and posts it to the
 * settings handler as message 131109, which fills the member choice.
 */
package net.tortavia.app.ui;

import android.os.Message;

class FamilyMemberLoader implements
		Runnable {

	private final boolean refresh;
	final DeviceSetting deviceSetting;

	FamilyMemberLoader(DeviceSetting setting, boolean refresh) {
		this.deviceSetting = setting;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		Message msg = deviceSetting.handler
				.obtainMessage(131109);
		// This key depends only on the session key, so every device screen in one session shares
		// the same member list entry.
		String cacheKey = "getUserFamilySelf"
				+ deviceSetting.appContext.getSessionKey();
		FamilyMemberCallback memberCallback = new FamilyMemberCallback(FamilyMemberLoader.this);
		try {

			msg.obj = deviceSetting.appContext.loadJson(cacheKey, "http://api.example/action/json/yishihu.jsp", refresh,
					memberCallback);

		} catch (Exception e) {
			e.printStackTrace();
		}

		deviceSetting.handler.sendMessage(msg);
	}
}
