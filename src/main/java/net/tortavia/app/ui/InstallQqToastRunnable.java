/*
 * Shows a fixed short toast on host.host.context; ShareToQqRunnable posts it to the main handler
 * when the share target cannot be resolved.
 */
package net.tortavia.app.ui;

import net.tellatra.util.AppUtils;

class InstallQqToastRunnable implements Runnable {
	final ShareToQqRunnable host;
	InstallQqToastRunnable(ShareToQqRunnable host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		AppUtils.showShortToastText(host.host.context, "安装了QQ才能使用QQ分享哦");
	}

}
