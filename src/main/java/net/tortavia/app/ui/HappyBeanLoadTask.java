/*
 * Background job that loads the happiness-bean data for the current user. It always posts the
 * result to happyBean.uiHandler under code 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

class HappyBeanLoadTask implements Runnable {
	final HappyBean happyBean;
	private final boolean type;

	HappyBeanLoadTask(HappyBean happyBean, boolean type) {
		this.happyBean = happyBean;
		this.type = type;
	}

	public void run() {
		Message msg = happyBean.uiHandler.obtainMessage(131081);
		// This is a per-user cache key: uid 7 gives "getHappinessBean7".
		String jsonKey = "getHappinessBean" + happyBean.user.getUid();
		HappyBeanParams params = new HappyBeanParams(this);

		try {
			msg.obj = happyBean.appContext.loadJson(jsonKey,
					"http://api.example/action/json/yishihu.jsp", this.type,
					params);
		} catch (Exception e) {
			// On failure obj stays null, and HappyBeanHandler then shows the load-failed toast.
			e.printStackTrace();
		}

		happyBean.uiHandler.sendMessage(msg);
	}
}
