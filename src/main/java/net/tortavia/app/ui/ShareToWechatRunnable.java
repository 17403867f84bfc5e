package net.tortavia.app.ui;

/**
 * Shares the care page of the logged-in user to WeChat friends as a web page.
 */
class ShareToWechatRunnable implements Runnable {
	final Guanai host;

	ShareToWechatRunnable(Guanai host) {
		this.host = host;
	}

	@Override
	public void run() {
		com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = WechatWebpage.request(
				"http://app.example/html/share/guanai.html?userid=" + host.appContext.getUserId(), "让关爱成为一种习惯", null);
		com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(host, "YOUR_WECHAT_APP_ID", true).sendReq(req);
	}
}
