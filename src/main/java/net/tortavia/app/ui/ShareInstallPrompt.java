/*
 * Runnable that shows a short toast on the service's activity saying the sharing app must be
 * installed first.
 */
package net.tortavia.app.ui;

import net.tellatra.util.AppUtils;

class ShareInstallPrompt implements Runnable {
	
	final PhoneCareShareTask parent;
	
	ShareInstallPrompt(PhoneCareShareTask parent){
		this.parent = parent;
	}

	@Override
	public void run() {
		AppUtils.showShortToastText(parent.service.activity,"安装了QQ才能使用QQ分享哦");		

	}

}
