/*
 * Publishes the service's pending tweet. It compresses the tweet's file and sends it through
 * ApiClient, as a share when getIsShare() is 1 and as a new post otherwise. It then broadcasts the
 * outcome on action yx.nianjia.com.cn.MOMENT and stops the service.
 */
package net.tortavia.app;

import android.content.Intent;

import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class UploadRunnable implements Runnable {
	protected final AppService service;
    UploadRunnable(AppService service) {
    	this.service = service;
    }
    public void run() {
		Result res = new Result();
		try {
			service.tweet.compressFile();
			// 发布动弹
			if (service.tweet.getIsShare() == 1) {
				res = ApiClient.shareTweet(service.appContext, service.tweet);
			} else {
				res = ApiClient.publishTweet(service.appContext, service.tweet);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		// 发送通知广播
		Intent intent = new Intent();
		intent.setAction("yx.nianjia.com.cn.MOMENT");
		intent.putExtra("userid", service.tweet.getAuthorId());
		// On success the broadcast carries action 131093 and the fsid; otherwise it carries 131094
		// and the whole Result.
		if (res.OK()) { // 发送成功广播
			intent.putExtra("action", 131093);
			intent.putExtra("fsID", service.tweet.getFsid());
		} else {// 发送失败广播
			intent.putExtra("action", 131094);
			intent.putExtra("result", res);
		}
		service.sendBroadcast(intent);
		service.stopSelf();
	}
}
