package net.tortavia.app.ui;

import net.tellatra.util.AppUtils;

/**
 * The request that shares a web page to a WeChat chat.
 */
class WechatWebpage {

	/** The page at url, with its title and description (null for none). */
	static com.tencent.mm.sdk.a.j request(String url, String title, String description) {
		com.tencent.mm.sdk.a.t webpage = new com.tencent.mm.sdk.a.t();
		webpage.a = url;
		com.tencent.mm.sdk.a.q msg = new com.tencent.mm.sdk.a.q(webpage);
		msg.b = title;
		msg.c_3 = description;
		com.tencent.mm.sdk.a.j req = new com.tencent.mm.sdk.a.j();
		req.a = AppUtils.appendTimestamp("webpage");
		req.b = msg;
		return req;
	}
}
