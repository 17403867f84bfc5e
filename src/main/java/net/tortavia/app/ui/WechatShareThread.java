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
		// shareText is "让关爱成为一种习惯" followed by the page's address
		com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = WechatWebpage.request(service.shareText.substring("让关爱成为一种习惯".length()),
				"让关爱成为一种习惯", service.shareText);
		com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(service, "YOUR_WECHAT_APP_ID", true).sendReq(req);
	}
}
