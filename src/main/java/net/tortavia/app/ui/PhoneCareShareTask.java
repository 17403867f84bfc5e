/*
 * Sends service.shareText as plain text to one named external activity, first checking that the
 * activity resolves and otherwise posting ShareInstallPrompt to the service's handler.
 */
package net.tortavia.app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

class PhoneCareShareTask implements Runnable {

	final PhoneCareService service;

	PhoneCareShareTask(PhoneCareService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.tencent.mobileqq",
				"com.tencent.mobileqq.activity.JumpActivity"));
		intent.setAction("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, service.shareText);
		// only share when QQ is installed
		Intent intent2 = new Intent();
		intent2.setClassName("com.tencent.mobileqq",
				"com.tencent.mobileqq.activity.JumpActivity");
		// The check resolves a second intent carrying only the class name, so it does not depend
		// on the action or type; null means the target activity is not installed.
		ResolveInfo resolveInfo = service.getPackageManager().resolveActivity(
				intent2, 0);
		if (resolveInfo != null) {
			service.startActivity(intent);
		} else {
			// Posting to the handler runs the prompt's toast on that handler's thread rather than
			// the thread running this task.
			service.handler.post(new ShareInstallPrompt(this));
		}
	}

}
