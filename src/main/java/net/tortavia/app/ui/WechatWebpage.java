package net.tortavia.app.ui;

import net.tellatra.util.AppUtils;

/**
 * The request that shares a web page to a WeChat chat.
 */
class WechatWebpage {

	/** The page at url, with its title and description (null for none). */
	static com.tencent.mm.sdk.openapi.SendMessageToWX.Req request(String url, String title, String description) {
		com.tencent.mm.sdk.openapi.WXWebpageObject webpage = new com.tencent.mm.sdk.openapi.WXWebpageObject();
		webpage.webpageUrl = url;
		com.tencent.mm.sdk.openapi.WXMediaMessage msg = new com.tencent.mm.sdk.openapi.WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
		req.transaction = AppUtils.appendTimestamp("webpage");
		req.message = msg;
		return req;
	}
}
