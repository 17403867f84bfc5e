package net.tortavia.app.ui;

/**
 * Shares the page shown in PhoneCareService to WeChat friends, with its share text.
 */
class WechatShareThread implements Runnable {
	final PhoneCareService service;

	WechatShareThread(PhoneCareService service) {
		this.service = service;
	}

	@Override
	public void run() {
		com.tencent.mm.sdk.a.t webpage = new com.tencent.mm.sdk.a.t();
		// shareText is "让关爱成为一种习惯" followed by the page's address
		webpage.a = service.shareText.substring("让关爱成为一种习惯".length());
		com.tencent.mm.sdk.a.q msg = new com.tencent.mm.sdk.a.q(webpage);
		msg.b = "让关爱成为一种习惯";
		msg.c_3 = service.shareText;
		com.tencent.mm.sdk.a.j req = new com.tencent.mm.sdk.a.j();
		req.a = "webpage" + System.currentTimeMillis();
		req.b = msg;
		com.tencent.mm.sdk.a.n.a(service, "YOUR_WECHAT_APP_ID", true).a(req);
	}
}
