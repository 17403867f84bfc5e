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
		com.tencent.mm.sdk.a.j req = WechatWebpage.request(
				"http://app.example/html/share/guanai.html?userid=" + host.appContext.getUserId(), "让关爱成为一种习惯", null);
		com.tencent.mm.sdk.a.n.a(host, "YOUR_WECHAT_APP_ID", true).a(req);
	}
}
