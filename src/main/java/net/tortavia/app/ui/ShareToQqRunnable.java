/*
 * Builds a plain-text send intent for the named component, with a share link carrying the current
 * user id. If the package manager can resolve that activity, the share starts. Otherwise
 * InstallQqToastRunnable is posted to host.handler, so the toast runs on that handler's thread.
 */
package net.tortavia.app.ui;

import android.content.ComponentName;
import android.content.Intent;

class ShareToQqRunnable implements Runnable {
	
	final Guanai host;
	ShareToQqRunnable(Guanai host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		Intent sendIntent = new Intent();
        sendIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plant");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "让关爱成为一种习惯http://app.example/html/share/guanai.html?userid="+host.appContext.getUserId());
        // This second intent names the same activity and is used only for the resolve check.
        Intent qqIntent = new Intent();
        qqIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        if(host.getPackageManager().resolveActivity(qqIntent, 0)!=null){
        	host.startActivity(sendIntent);
        }else{
        	//手机上未安装QQ
        	host.handler.post(new InstallQqToastRunnable(this));
        }
	}
}
